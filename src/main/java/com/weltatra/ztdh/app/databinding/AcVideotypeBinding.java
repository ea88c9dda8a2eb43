/*
 * Binds the type list screen (ac_videotype): back and share buttons, its title, and the title grid
 * inside its refresh layout. bind looks each view up by id and throws, naming the first id that is
 * missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.TextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltatra.ztdh.app.R;

/**
 * Unlike the other screen bindings here, this one holds its back button, share button and title as
 * separate views rather than a nested title bar binding, and keeps the grid and its refresh layout
 * as two fields.
 */
public final class AcVideotypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes every view already found and only stores them; no lookup or check happens here.
   */
  private AcVideotypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull TextView tvTitle, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tvTitle = tvTitle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcVideotypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root detached, so its layout attributes are not resolved until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcVideotypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing the parent still lets it build layout params suited to
    // that parent.
    View root = inflater.inflate(R.layout.ac_videotype, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcVideotypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id left at the failing id; a block
    // that completes returns from inside, so the throw below runs only after a break.
    missingId: {
      id = R.id.recyclerview;
      // The search covers the root's children and their descendants, which is how a grid nested
      // inside the refresh layout is still found from the root.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The refresh layout is checked after the grid and the title views, so when both it and
      // recyclerview are missing the message names recyclerview.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups; a root of another class
      // throws ClassCastException.
      return new AcVideotypeBinding((LinearLayout) rootView, recyclerview, ivBack, ivShare, tvTitle, refreshLayout);
    }
    // Resolves the failing int id through the root's resources into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
