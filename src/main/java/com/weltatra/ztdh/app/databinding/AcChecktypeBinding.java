/*
 * Binds the category screen (ac_checktype): the AppBarLayout, the refresh layout and the result
 * list under it. bind looks each view up by id and throws, naming the first id that is missing, so
 * a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.weltatra.ztdh.app.R;

/**
 * Holds one inflated ac_checktype layout with a CoordinatorLayout root. Besides the app bar,
 * refresh layout and list, it also binds the back and top icons, the search text and three more
 * lists.
 */
public final class AcChecktypeBinding implements ViewBinding {
  /**
   * getRoot returns this field as a CoordinatorLayout, so callers get that type without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSearch;

  /**
   * rvTop, rvGroup and rvSort are three separate RecyclerViews, told apart only by their ids
   * rv_top, rv_group and rv_sort.
   */
  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final ImageView ivTop;

  /**
   * The private constructor takes nine views after the root, in field order. Four of them are
   * RecyclerViews, so only bind's argument order keeps them on the right fields.
   */
  private AcChecktypeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView ivBack, @NonNull TextView tvSearch, @NonNull RecyclerView rvTop, @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvSort, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.ivBack = ivBack;
    this.tvSearch = tvSearch;
    this.rvTop = rvTop;
    this.rvGroup = rvGroup;
    this.rvSort = rvSort;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcChecktypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcChecktypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added through addView only when attachToParent is true, so
    // a null parent is accepted only together with false.
    View root = inflater.inflate(R.layout.ac_checktype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcChecktypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first null; with iv_back and iv_top both
    // absent, the error names iv_back and iv_top is never searched.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView, not rootView itself, so the app bar must be a
      // descendant of the CoordinatorLayout.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // Only after all nine children are found is rootView cast to CoordinatorLayout; any other
      // root type throws ClassCastException here.
      return new AcChecktypeBinding((CoordinatorLayout) rootView, appbar, recyclerview,
          refreshLayout, ivBack, tvSearch, rvTop, rvGroup, rvSort, ivTop);
    }
    // The id from the failing step becomes a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
