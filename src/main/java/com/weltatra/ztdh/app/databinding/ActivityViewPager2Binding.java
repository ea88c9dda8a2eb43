/*
 * Gives typed access to the views of the activity_view_pager2 layout, so callers reach each one as
 * a field instead of looking it up by id. Both inflate overloads build the view tree and then pass
 * it to bind. A tree that is already inflated can go to bind directly. bind looks up every
 * required child in a fixed order and builds an instance only when all of them are present. If one
 * is absent, bind stops at the first absent id and throws an exception that names it. Every field
 * of a finished instance points into the tree that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.VerticalViewPager;

public final class ActivityViewPager2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind never looks this view up: it is the root view itself cast to ConstraintLayout, so this
   * field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout activityDetailPlayer;

  @NonNull
  public final FrameLayout detailHeader;

  @NonNull
  public final FrameLayout fmContent;

  @NonNull
  public final ImageView ivClosead;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ConstraintLayout rlBanner;

  /**
   * VerticalViewPager is an app class, but it is found and type-checked exactly like the framework
   * widgets.
   */
  @NonNull
  public final VerticalViewPager viewPager2;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes it
   * only views that it found.
   */
  private ActivityViewPager2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDetailPlayer, @NonNull FrameLayout detailHeader,
      @NonNull FrameLayout fmContent, @NonNull ImageView ivClosead, @NonNull ImageView leftIv,
      @NonNull TextView leftTitle, @NonNull ImageView rightIv, @NonNull ConstraintLayout rlBanner,
      @NonNull VerticalViewPager viewPager2) {
    this.rootView = rootView;
    this.activityDetailPlayer = activityDetailPlayer;
    this.detailHeader = detailHeader;
    this.fmContent = fmContent;
    this.ivClosead = ivClosead;
    this.leftIv = leftIv;
    this.leftTitle = leftTitle;
    this.rightIv = rightIv;
    this.rlBanner = rlBanner;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attachment is wanted. With true,
    // LayoutInflater would return the parent instead of the layout's own top view, and bind would
    // cast and search the wrong view. The parent is still passed so that it generates the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_view_pager2, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPager2Binding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view that was not
    // found. For example, if detailHeader and fmContent are found but iv_closead is not, the
    // message names iv_closead.
    int id;
    missingId: {
      // This cast throws ClassCastException when the view passed in is not a ConstraintLayout,
      // before any child lookup runs.
      ConstraintLayout activityDetailPlayer = (ConstraintLayout) rootView;

      id = R.id.detailHeader;
      // The result is cast to the declared type, so a view with this id but a different class
      // throws ClassCastException instead of taking the break.
      FrameLayout detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.fmContent;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      id = R.id.iv_closead;
      ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
      if (ivClosead == null) {
        break missingId;
      }

      id = R.id.leftIv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      VerticalViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // This line runs only when all eight lookups found a view.
      return new ActivityViewPager2Binding((ConstraintLayout) rootView, activityDetailPlayer,
          detailHeader, fmContent, ivClosead, leftIv, leftTitle, rightIv, rlBanner, viewPager2);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
