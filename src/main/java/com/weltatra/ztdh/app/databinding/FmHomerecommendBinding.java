/*
 * Binds the home recommend page (fm_homerecommend) as far as its code reaches it: the bottom bar.
 * bind looks each view up by id and throws, naming the first id that is missing, so a binding never
 * holds a null view.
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

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.weltatra.ztdh.app.R;

/**
 * Holds the views of one inflated fm_homerecommend tree; every field is final and filled once
 * through the private constructor, which only bind calls, so a new tree needs a new instance.
 */
public final class FmHomerecommendBinding implements ViewBinding {
  /**
   * The tree's root, which bind casts to FrameLayout, so a tree with another root type fails with
   * ClassCastException; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvRecord;

  private FmHomerecommendBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBottom, @NonNull RecyclerView recyclerview, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.recyclerview = recyclerview;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomerecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build layout params out of
    // the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomerecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: the parent only supplies layout params, and attaching happens below so
    // that bind gets this layout's root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fm_homerecommend, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomerecommendBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so with several ids missing the message names ll_bottom before
      // recyclerview before tv_record.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      return new FmHomerecommendBinding((FrameLayout) rootView, llBottom, recyclerview, tvRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
