/*
 * Binds the income page (ac_myincome): title bar, coin and balance texts, the withdraw button
 * and the container of the income list.
 * bind looks each view up by id and throws, naming the first id that is missing, so a binding never
 * holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatra.ztdh.app.R;

/**
 * Holds the views of one inflated income page. Each field is set once by the private constructor,
 * so instances come only from bind or inflate.
 */
public final class AcMyincomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Kept private so that bind is the only way in, which is what lets every field be non-null once
   * its checks pass.
   */
  private AcMyincomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvCoin, @NonNull TextView tvMoney, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.container = container;
    this.titleLayout = titleLayout;
    this.tvCoin = tvCoin;
    this.tvMoney = tvMoney;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself rather than a plain View, so callers can use layout-specific
    // calls without a cast.
    return rootView;
  }

  @NonNull
  public static AcMyincomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMyincomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies the
    // root's layout params, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.ac_myincome, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMyincomeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup breaks out of this block, id holds the
    // view that was missing. With several missing, the first one in this order is the one
    // reported.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the views below rootView, not rootView itself.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is an included layout, found as a plain View and then wrapped by its own
      // binding. An exception from that bind leaves the later ids unchecked.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new AcMyincomeBinding((LinearLayout) rootView, container, binding_titleLayout, tvCoin, tvMoney, tvWithdraw);
    }
    // getResourceName gives the id in its full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
