/*
 * Exposes the four TextViews of the item_member543_plan layout, plus its LinearLayout root,
 * through final fields filled by bind. inflate builds the view tree and then defers to bind. bind
 * either finds all four views and constructs the binding or throws at the first id that is absent.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class ItemMember543PlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberPlanBenefits;

  @NonNull
  public final TextView memberPlanDuration;

  @NonNull
  public final TextView memberPlanName;

  @NonNull
  public final TextView memberPlanPrice;

  private ItemMember543PlanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memberPlanBenefits, @NonNull TextView memberPlanDuration,
      @NonNull TextView memberPlanName, @NonNull TextView memberPlanPrice) {
    this.rootView = rootView;
    this.memberPlanBenefits = memberPlanBenefits;
    this.memberPlanDuration = memberPlanDuration;
    this.memberPlanName = memberPlanName;
    this.memberPlanPrice = memberPlanPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMember543PlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. The caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMember543PlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given. Attachment happens only
    // through the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member543_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMember543PlanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The member_plan_* ids are looked up only under this binding's own root. The same R ids can
      // therefore appear in other layouts without conflict.
      id = R.id.member_plan_benefits;
      TextView memberPlanBenefits = ViewBindings.findChildViewById(rootView, id);
      if (memberPlanBenefits == null) {
        break missingId;
      }

      id = R.id.member_plan_duration;
      TextView memberPlanDuration = ViewBindings.findChildViewById(rootView, id);
      if (memberPlanDuration == null) {
        break missingId;
      }

      id = R.id.member_plan_name;
      TextView memberPlanName = ViewBindings.findChildViewById(rootView, id);
      if (memberPlanName == null) {
        break missingId;
      }

      id = R.id.member_plan_price;
      TextView memberPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberPlanPrice == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. The four same-typed arguments must
      // keep the constructor's order, or fields would point at the wrong views.
      return new ItemMember543PlanBinding((LinearLayout) rootView, memberPlanBenefits,
          memberPlanDuration, memberPlanName, memberPlanPrice);
    }
    // For example, if the first three lookups succeed and member_plan_price fails, id equals
    // R.id.member_plan_price and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
