/*
 * Binds the collection tab (fragment_collect): the collected, history and liked tab labels, the
 * edit button and the ViewPager of the three pages. bind looks each view up by id and throws,
 * naming the first id that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.R;

/**
 * Holds the five views of one inflated fragment_collect tree, all set once by bind through the
 * private constructor.
 */
public final class FragmentCollectBinding implements ViewBinding {
  /**
   * LinearLayout root; the cast in bind fails with ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDianzan;

  @NonNull
  public final TextView tvHistory;

  /**
   * Typed as the classic ViewPager, so the view under view_pager2 must be a ViewPager for bind to
   * accept it.
   */
  @NonNull
  public final ViewPager viewPager2;

  private FragmentCollectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEdit,
      @NonNull TextView tvCollect, @NonNull TextView tvDianzan, @NonNull TextView tvHistory,
      @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.llEdit = llEdit;
    this.tvCollect = tvCollect;
    this.tvDianzan = tvDianzan;
    this.tvHistory = tvHistory;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_collect, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break out of the block leaves it pointing at the missing
    // view.
    int id;
    missingId: {
      // Checked in the order ll_edit, tv_collect, tv_dianzan, tv_history, view_pager2, so the
      // first absent id in that list is the one named.
      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_dianzan;
      TextView tvDianzan = ViewBindings.findChildViewById(rootView, id);
      if (tvDianzan == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentCollectBinding((LinearLayout) rootView, llEdit, tvCollect, tvDianzan,
          tvHistory, viewPager2);
    }
    // The int id becomes its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
