/*
 * Binds the customer-service screen (ac_customerservice): title bar, the QR code with its
 * long-press container, the WeChat line and the copy button. bind looks each view up by id and
 * throws, naming the first id that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Built only by bind via the private constructor, so its five public views all come from one
 * inflated root and are never reassigned.
 */
public final class AcCustomerserviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeLl;

  @NonNull
  public final ImageView ivCode;

  /**
   * Holds the binding made from title_layout, not the view itself.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvWechat;

  private AcCustomerserviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codeLl,
      @NonNull ImageView ivCode, @NonNull ViewTitleLayoutBinding titleLayout,
      @NonNull TextView tvCopy, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.codeLl = codeLl;
    this.ivCode = ivCode;
    this.titleLayout = titleLayout;
    this.tvCopy = tvCopy;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCustomerserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCustomerserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params, but the inflater never attaches the
    // root. That is done below, only on request.
    View root = inflater.inflate(R.layout.ac_customerservice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCustomerserviceBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id still set to that view's id. Since the block
    // ends in a return, the throw below is reached only this way.
    missingId: {
      id = R.id.code_ll;
      // findChildViewById infers its result type from this local. A view of another class at
      // code_ll therefore fails with a ClassCastException instead of a null.
      LinearLayout codeLl = ViewBindings.findChildViewById(rootView, id);
      if (codeLl == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before tv_copy and tv_wechat are
      // checked.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new AcCustomerserviceBinding((LinearLayout) rootView, codeLl, ivCode,
          binding_titleLayout, tvCopy, tvWechat);
    }
    // getResourceName turns the int id into its package:type/entry name, for example
    // package:id/tv_copy when tv_copy is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
