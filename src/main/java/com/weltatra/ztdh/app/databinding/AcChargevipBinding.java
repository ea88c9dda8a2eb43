/*
 * Binds the VIP purchase screen (ac_chargevip): back icon, avatar and name, the plan list, rule and
 * policy links, the agreement tip row, the agreement checkbox and the open button. bind looks each
 * view up by id and throws, naming the first id that is missing, so a binding never holds a null
 * view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds one inflated ac_chargevip layout with ten required child views, each final and set once
 * through the private constructor.
 */
public final class AcChargevipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ckBox must be a CheckBox or a subclass in the layout; a different class under ck_box fails
   * with ClassCastException at its lookup, not with the missing-view message.
   */
  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  /**
   * llTip is the tip row as a LinearLayout container; its children are not bound here and must be
   * reached through it.
   */
  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRule;

  /**
   * bind passes the ten views in parameter order. Five of them are TextViews, so that order is the
   * only thing keeping tvDetail, tvName, tvOpen, tvPolicy and tvRule apart.
   */
  private AcChargevipBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckBox,
      @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull LinearLayout llTip,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvDetail, @NonNull TextView tvName,
      @NonNull TextView tvOpen, @NonNull TextView tvPolicy, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ckBox = ckBox;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.llTip = llTip;
    this.recyclerview = recyclerview;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvPolicy = tvPolicy;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcChargevipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcChargevipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. The addView below
    // then attaches it when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ac_chargevip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcChargevipBinding bind(@NonNull View rootView) {
    int id;
    // Each step saves its id before the search, so breaking out on the first null carries that id
    // to the throw; for example, with ck_box and tv_rule both missing, only ck_box is named,
    // because it is checked first.
    missingId: {
      id = R.id.ck_box;
      CheckBox ckBox = ViewBindings.findChildViewById(rootView, id);
      if (ckBox == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every child is found; a root of any other type
      // throws ClassCastException here.
      return new AcChargevipBinding((LinearLayout) rootView, ckBox, ivBack, ivHead, llTip,
          recyclerview, tvDetail, tvName, tvOpen, tvPolicy, tvRule);
    }
    // The saved id is turned into its resource name, so the NullPointerException message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
