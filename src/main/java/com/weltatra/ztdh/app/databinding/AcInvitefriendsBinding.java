/*
 * Binds the invite page (ac_invitefriends): title bar, the invite code, the reward text and the
 * container of the invite list.
 * bind looks each view up by id and throws, naming the first id that is missing, so a binding never
 * holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatra.ztdh.app.R;

/**
 * Only bind creates it, after all four lookups succeed; its public fields are final.
 */
public final class AcInvitefriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding produced from the title_layout view, not the view itself.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvReward;

  private AcInvitefriendsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvCode, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.container = container;
    this.titleLayout = titleLayout;
    this.tvCode = tvCode;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcInvitefriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcInvitefriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root view, not parent, is what comes back for bind.
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.ac_invitefriends, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcInvitefriendsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id naming that view. The block ends in a
    // return, so the throw is reached only by a break.
    missingId: {
      id = R.id.container;
      // The result type is inferred from this local, so a view of another class at container
      // throws a ClassCastException.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // An exception inside the nested bind stops this method before tv_code and tv_reward are
      // checked.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here.
      return new AcInvitefriendsBinding((LinearLayout) rootView, container, binding_titleLayout, tvCode, tvReward);
    }
    // Example: a missing tv_code gives a message ending in a name of the form package:id/tv_code,
    // and tv_reward is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
