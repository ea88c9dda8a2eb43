/*
 * Gives typed, final references to the five child views of the item_helpfeedback_question layout
 * and to its LinearLayout root. Both inflate overloads end in bind, which looks up every view by
 * id once, in a fixed order. It either returns a fully populated binding or throws, so no instance
 * ever holds a missing view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.rewards.HelpAnswerView;

public final class ItemHelpfeedbackQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRow;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlHide;

  @NonNull
  public final HelpAnswerView tvAnwser;

  @NonNull
  public final TextView tvTitle;

  private ItemHelpfeedbackQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRow,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlHide, @NonNull HelpAnswerView tvAnwser,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRow = ivRow;
    this.rl = rl;
    this.rlHide = rlHide;
    this.tvAnwser = tvAnwser;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpfeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpfeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so a given parent only supplies layout params during inflation
    // and the add is done explicitly below. If attachToParent is true but parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_helpfeedback_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpfeedbackQuestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_row;
      ImageView ivRow = ViewBindings.findChildViewById(rootView, id);
      if (ivRow == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_hide;
      RelativeLayout rlHide = ViewBindings.findChildViewById(rootView, id);
      if (rlHide == null) {
        break missingId;
      }

      id = R.id.tv_anwser;
      HelpAnswerView tvAnwser = ViewBindings.findChildViewById(rootView, id);
      if (tvAnwser == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Several arguments share a type, so
      // their order must match the constructor's parameter order.
      return new ItemHelpfeedbackQuestionBinding((LinearLayout) rootView, ivRow, rl, rlHide,
          tvAnwser, tvTitle);
    }
    // id still holds the last id tried. For example, if iv_row is found but rl is not, the message
    // ends with the package-qualified name of id/rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
