/*
 * Binds the shared title bar (view_title_layout, a FrameLayout root) that screens include as
 * titleLayout or title: the back icon on the left, the centred title and the right-hand text,
 * button and icon. bind looks each view up by id and throws, naming the first id that is missing,
 * so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the five title bar views of one inflated view_title_layout tree, all found by bind.
 */
public final class ViewTitleLayoutBinding implements ViewBinding {
  /**
   * FrameLayout root; bind's cast throws ClassCastException for other root types.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leftIv;

  /**
   * All three right-hand views are required; bind fails if any one of them is absent, whatever a
   * screen actually shows.
   */
  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView title;

  private ViewTitleLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftIv,
      @NonNull ImageView rightIv, @NonNull TextView rightTitle, @NonNull TextView rightTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.rightIv = rightIv;
    this.rightTitle = rightTitle;
    this.rightTv = rightTv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's layout_ attributes give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the title bar's own root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_title_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleLayoutBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; a break leaves it on the one that failed.
    int id;
    missingId: {
      // Checks run left_iv, right_iv, right_title, right_tv, title; the first missing id is the
      // one named.
      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewTitleLayoutBinding((FrameLayout) rootView, leftIv, rightIv, rightTitle,
          rightTv, title);
    }
    // Converts the id to its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
