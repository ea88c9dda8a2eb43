/*
 * Wraps the item_member154_plan layout, whose LinearLayout root holds five TextViews. Each one is
 * exposed as a final field. The inflate overloads create the views and hand them to bind. bind
 * resolves all five in order and constructs the binding only when every lookup succeeds; otherwise
 * it throws, naming the first id it could not find.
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

public final class ItemMember154PlanBinding implements ViewBinding {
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

  @NonNull
  public final TextView memberPlanState;

  private ItemMember154PlanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memberPlanBenefits, @NonNull TextView memberPlanDuration,
      @NonNull TextView memberPlanName, @NonNull TextView memberPlanPrice,
      @NonNull TextView memberPlanState) {
    this.rootView = rootView;
    this.memberPlanBenefits = memberPlanBenefits;
    this.memberPlanDuration = memberPlanDuration;
    this.memberPlanName = memberPlanName;
    this.memberPlanPrice = memberPlanPrice;
    this.memberPlanState = memberPlanState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMember154PlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMember154PlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so an attachToParent of true depends on parent being
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_member154_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMember154PlanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order only decides which id is reported. If both benefits and state are absent,
      // only member_plan_benefits appears in the exception.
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

      id = R.id.member_plan_state;
      TextView memberPlanState = ViewBindings.findChildViewById(rootView, id);
      if (memberPlanState == null) {
        break missingId;
      }

      // All five arguments are TextViews, so the compiler cannot catch two of them swapped. The
      // order must follow the constructor's parameter list exactly.
      return new ItemMember154PlanBinding((LinearLayout) rootView, memberPlanBenefits,
          memberPlanDuration, memberPlanName, memberPlanPrice, memberPlanState);
    }
    // getResourceName turns the numeric id still held in id into a readable package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
