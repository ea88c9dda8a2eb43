/*
 * Binds the withdrawal page (ac_tx): title bar, balance and coin texts, the amount list, the
 * withdraw button, the tips and the history link.
 * bind looks each view up by id and throws, naming the first id that is missing, so a binding never
 * holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatra.ztdh.app.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each public field is final and set once, so a view reference never changes for the life of the
 * binding.
 */
public final class AcTxBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWithdraw;

  private AcTxBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvCoin, @NonNull TextView tvDetail, @NonNull TextView tvMoney, @NonNull TextView tvTips, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.titleLayout = titleLayout;
    this.tvCoin = tvCoin;
    this.tvDetail = tvDetail;
    this.tvMoney = tvMoney;
    this.tvTips = tvTips;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so
    // layout attributes on the root of ac_tx are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, is still passed so the
    // root gets layout params that fit that parent's type.
    View root = inflater.inflate(R.layout.ac_tx, parent, false);
    // Adding by hand keeps the inflated root as the value passed to bind, since inflating with
    // attachToRoot true would return the parent instead; when attachToParent is true, parent must
    // not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTxBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the return with id still holding the id
    // that failed; lookups run in field order, so if tv_coin and tv_tips are both missing the
    // message names tv_coin.
    missingId: {
      id = R.id.recyclerview;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // the assignment casts to the declared type, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-id path.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar's nested binding is built before the text views are checked, so an exception
      // from it escapes before any later id is looked up.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup succeeded; a root of
      // another class still throws ClassCastException.
      return new AcTxBinding((LinearLayout) rootView, recyclerview, binding_titleLayout, tvCoin, tvDetail, tvMoney, tvTips, tvWithdraw);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
