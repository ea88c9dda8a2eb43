/*
 * Binds the charge-record screen (ac_chargerecord): title bar, the coin and cash tab labels with
 * their underlines, and the ViewPager holding the two record pages. bind looks each view up by id
 * and throws, naming the first id that is missing, so a binding never holds a null view.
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
 * Holds one inflated ac_chargerecord layout; the cash and coin views come as two label and line
 * pairs, one pair for each page of the pager.
 */
public final class AcChargerecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashTv;

  @NonNull
  public final TextView coinTv;

  /**
   * lineCash and lineCoin are typed as plain View, so any view class under those ids is accepted;
   * only their presence is checked.
   */
  @NonNull
  public final View lineCash;

  @NonNull
  public final View lineCoin;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  /**
   * viewPager2 is typed as androidx.viewpager.widget.ViewPager, so the view_pager2 view in the
   * layout must be that class or a subclass.
   */
  @NonNull
  public final ViewPager viewPager2;

  /**
   * The constructor is private and bind is its only caller. bind passes the views in the same
   * order as the parameters, two TextViews then two Views, where a swap would compile without
   * error.
   */
  private AcChargerecordBinding(@NonNull LinearLayout rootView, @NonNull TextView cashTv,
      @NonNull TextView coinTv, @NonNull View lineCash, @NonNull View lineCoin,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.cashTv = cashTv;
    this.coinTv = coinTv;
    this.lineCash = lineCash;
    this.lineCoin = lineCoin;
    this.titleLayout = titleLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcChargerecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcChargerecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: the root is added with addView only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_chargerecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcChargerecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cash, coin, then the lines, title and pager, so with both line views absent the
    // error names line_cash only.
    missingId: {
      id = R.id.cash_tv;
      TextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.line_cash;
      View lineCash = ViewBindings.findChildViewById(rootView, id);
      if (lineCash == null) {
        break missingId;
      }

      id = R.id.line_coin;
      View lineCoin = ViewBindings.findChildViewById(rootView, id);
      if (lineCoin == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reaching the return means all six lookups succeeded.
      return new AcChargerecordBinding((LinearLayout) rootView, cashTv, coinTv, lineCash, lineCoin,
          binding_titleLayout, viewPager2);
    }
    // The id left by the last lookup is the missing one, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
