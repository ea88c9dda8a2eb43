/*
 * Binds the local short-video feed (fragemnt_local_short_video): its vertical pager. bind looks
 * each view up by id and throws, naming the first id that is missing, so a binding never holds a
 * null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.VerticalViewPager;

/**
 * Wraps one inflated fragemnt_local_short_video tree; a single lookup decides whether bind
 * succeeds.
 */
public final class FragemntLocalShortVideoBinding implements ViewBinding {
  /**
   * FrameLayout root, cast in bind; getRoot hands it to whatever shows the page.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own VerticalViewPager, so the view under view_pager2 must be that class for
   * the cast in bind to hold.
   */
  @NonNull
  public final VerticalViewPager viewPager2;

  private FragemntLocalShortVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalViewPager viewPager2) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemntLocalShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from the root's XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemntLocalShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's own root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragemnt_local_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemntLocalShortVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id to check, so a failure here always names view_pager2.
      id = R.id.view_pager2;
      VerticalViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragemntLocalShortVideoBinding((FrameLayout) rootView, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
