/*
 * Binds the recommend tab (fm_recommend): the search box with its rotating hot word, the filter
 * button, the page tabs and the ViewPager of its pages, which the loading states wrap. bind looks each view up by
 * id and throws, naming the first id that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;

/**
 * Five lookups feed a private constructor, so these public fields exist only for a tree that has
 * all five views.
 */
public final class FmRecommendBinding implements ViewBinding {
  /**
   * Root of the tree as a LinearLayout; bind's cast throws ClassCastException if the inflated root
   * is some other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView keyWords;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as the classic ViewPager, so the view under view_pager_list must be one, or a subclass,
   * for bind to accept it.
   */
  @NonNull
  public final ViewPager viewPagerList;

  private FmRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView filter,
      @NonNull TextView keyWords, @NonNull LinearLayout search, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPagerList) {
    this.rootView = rootView;
    this.filter = filter;
    this.keyWords = keyWords;
    this.search = search;
    this.tabLayout = tabLayout;
    this.viewPagerList = viewPagerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML; callers that know
    // the container should use the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root; the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.fm_recommend, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmRecommendBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; a break leaves the labeled block with it still set, which is how
    // the message gets the right name.
    int id;
    missingId: {
      // Order of checks: filter, key_words, search, tab_layout, view_pager_list; the first absent
      // one is the one reported.
      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.key_words;
      TextView keyWords = ViewBindings.findChildViewById(rootView, id);
      if (keyWords == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_list;
      ViewPager viewPagerList = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerList == null) {
        break missingId;
      }

      return new FmRecommendBinding((LinearLayout) rootView, filter, keyWords, search,
          tabLayout, viewPagerList);
    }
    // getResourceName turns the int id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
