/*
 * Binds the three children of the fm_home_phb layout (a FrameLayout, a TabLayout and a
 * MyViewPager) under a CoordinatorLayout root to final fields. inflate builds the layout and
 * passes the root to bind, which looks up each child by id and throws at the first absent one, so
 * every field of an instance is set.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.MyViewPager;

public final class FmHomePhbBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout rankCarousel;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as MyViewPager, so the view with this id must be that class or a subclass; otherwise the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final MyViewPager viewPagerList;

  private FmHomePhbBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout rankCarousel,
      @NonNull TabLayout tabLayout, @NonNull MyViewPager viewPagerList) {
    this.rootView = rootView;
    this.rankCarousel = rankCarousel;
    this.tabLayout = tabLayout;
    this.viewPagerList = viewPagerList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomePhbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomePhbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params, and attachToRoot false makes the
    // inflater return the root itself; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fm_home_phb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomePhbBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // rankCarousel is checked first, so if both it and tabLayout are missing, the message names
      // rank carousel's id only.
      id = R.id.rankCarousel;
      FrameLayout rankCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rankCarousel == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerList;
      MyViewPager viewPagerList = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type fails this cast with
      // ClassCastException.
      return new FmHomePhbBinding((CoordinatorLayout) rootView, rankCarousel, tabLayout,
          viewPagerList);
    }
    // id holds whichever lookup failed, so the message names it, for example a name ending in
    // id/viewPagerList when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
