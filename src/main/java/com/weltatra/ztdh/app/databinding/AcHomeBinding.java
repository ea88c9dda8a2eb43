/*
 * Binds the ac_home layout: a vertical LinearLayout root with the frame that holds the tab
 * fragments above the bottom bar that holds the tab items.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Made only by bind, which needs both views under the root; its fields are final.
 */
public final class AcHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHomeContent;

  @NonNull
  public final LinearLayout llHomeBottom;

  private AcHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHomeContent,
      @NonNull LinearLayout llHomeBottom) {
    this.rootView = rootView;
    this.flHomeContent = flHomeContent;
    this.llHomeBottom = llHomeBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and its
    // layout_ attributes from XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.ac_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when this line runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that view's id. The return ends the block, so the
    // throw runs only after a break.
    missingId: {
      id = R.id.fl_home_content;
      FrameLayout flHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (flHomeContent == null) {
        break missingId;
      }

      id = R.id.ll_home_bottom;
      LinearLayout llHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHomeBottom == null) {
        break missingId;
      }

      // Cast to LinearLayout after both lookups; a different root class throws a
      // ClassCastException.
      return new AcHomeBinding((LinearLayout) rootView, flHomeContent, llHomeBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With fl_home_content missing, ll_home_bottom is never looked up and the message names
    // fl_home_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
