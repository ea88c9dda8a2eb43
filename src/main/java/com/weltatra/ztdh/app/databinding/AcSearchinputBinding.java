/*
 * Binds the search input screen (ac_searchinput): input field, clear icon, search button and the
 * suggestion list. bind looks each view up by id and throws, naming the first id that is missing,
 * so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltatra.ztdh.app.R;

/**
 * Holds eight views of the search input screen: the input controls plus a TabLayout, a
 * SmartRefreshLayout and a second list. All are non-null once bind returns.
 */
public final class AcSearchinputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  /**
   * recyclerview and rvResult are two distinct RecyclerViews matched by different ids.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * Parameters go by position, and two pairs share a type (two ImageViews, two RecyclerViews). The
   * order here and in the call at the end of bind must stay in step.
   */
  private AcSearchinputBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivClear, @NonNull RecyclerView recyclerview, @NonNull TextView tvSearch, @NonNull ImageView ivBack, @NonNull TabLayout tabType, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvResult) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.recyclerview = recyclerview;
    this.tvSearch = tvSearch;
    this.ivBack = ivBack;
    this.tabType = tabType;
    this.refreshLayout = refreshLayout;
    this.rvResult = rvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static AcSearchinputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSearchinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent only lends layout params, and attaching follows the
    // flag below.
    View root = inflater.inflate(R.layout.ac_searchinput, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSearchinputBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the missing one in id. The first gap
    // in the order et_content through rv_result is the one reported.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_type;
      // A view of another class under tab_type or refresh_layout makes the assignment fail with a
      // ClassCastException rather than a null check.
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      // Order must match the constructor exactly; the root must be a LinearLayout for the cast to
      // succeed.
      return new AcSearchinputBinding((LinearLayout) rootView, etContent, ivClear, recyclerview,
          tvSearch, ivBack, tabType, refreshLayout, rvResult);
    }
    // The resource name gives the message in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
