/*
 * Binds the search screen (ac_search): the search field with its clear icon, the suggestion list
 * and the banner ad area with its content container. bind looks each view up by id and throws,
 * naming the first id that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.TextView;
import com.weltatra.ztdh.app.R;

/**
 * Holds twelve views of the search screen, all non-null once bind returns. The constructor is
 * private, so instances come only from bind or inflate.
 */
public final class AcSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivClosead;

  @NonNull
  public final ImageView ivSearchClear;

  /**
   * One of four RecyclerViews held here, with rvHistory, rvHot and rvRank. Each is matched to a
   * distinct id, so they are separate lists.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout rlBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvRank;

  /**
   * Argument order must match the call at the end of bind, where the twelve views are passed by
   * position. Several share a type (four RecyclerViews, four ImageViews), so a swap would still
   * compile but bind the wrong views.
   */
  private AcSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull EditText etText, @NonNull ImageView ivClosead, @NonNull ImageView ivSearchClear,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout rlBanner, @NonNull ImageView ivBack, @NonNull TextView tvSearch, @NonNull RecyclerView rvHistory, @NonNull ImageView ivClearHistory, @NonNull RecyclerView rvHot, @NonNull RecyclerView rvRank) {
    this.rootView = rootView;
    this.content = content;
    this.etText = etText;
    this.ivClosead = ivClosead;
    this.ivSearchClear = ivSearchClear;
    this.recyclerview = recyclerview;
    this.rlBanner = rlBanner;
    this.ivBack = ivBack;
    this.tvSearch = tvSearch;
    this.rvHistory = rvHistory;
    this.ivClearHistory = ivClearHistory;
    this.rvHot = rvHot;
    this.rvRank = rvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, the same type the root is cast to in bind.
    return rootView;
  }

  @NonNull
  public static AcSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the attach
    // below follows the caller's flag.
    View root = inflater.inflate(R.layout.ac_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all twelve lookups one exit path. Any null breaks out with id still
    // holding the id of the lookup that failed.
    missingId: {
      // Lookups run in this order, and the first missing id in it is the one named in the
      // exception, even if later ones are missing too.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_closead;
      ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
      if (ivClosead == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      // rlBanner is taken as a ConstraintLayout; if the layout declares another type under this
      // id, the assignment fails with a ClassCastException.
      ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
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

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      // Arguments go by position and mirror the constructor. The root cast needs a LinearLayout
      // root, or it throws a ClassCastException.
      return new AcSearchBinding((LinearLayout) rootView, content, etText, ivClosead, ivSearchClear,
          recyclerview, rlBanner, ivBack, tvSearch, rvHistory, ivClearHistory, rvHot, rvRank);
    }
    // Builds the message from the missing id's resource name. For example, a missing iv_back is
    // named in the form package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
