/*
 * Binds the payment-result screen (ac_chargeresult): close icon, result icon, the result title and
 * description and the back button. bind looks each view up by id and throws, naming the first id
 * that is missing, so a binding never holds a null view.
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
 * Holds one inflated ac_chargeresult layout; all five child views are final and are set once by
 * the private constructor.
 */
public final class AcChargeresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvBack;

  /**
   * tvDiscribe is bound under the id tv_discribe, so a layout spelling the id differently would
   * fail here with a missing-view error.
   */
  @NonNull
  public final TextView tvDiscribe;

  @NonNull
  public final TextView tvType;

  /**
   * The private constructor receives the views in the order bind found them. ivClose and ivType
   * are both ImageViews and the three texts are all TextViews, so a swapped argument would still
   * compile.
   */
  private AcChargeresultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivType, @NonNull TextView tvBack, @NonNull TextView tvDiscribe,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivType = ivType;
    this.tvBack = tvBack;
    this.tvDiscribe = tvDiscribe;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcChargeresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcChargeresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is inflated detached, taking layout params from parent
    // when one is given. addView then attaches it only if asked, and a null parent at that point
    // throws.
    View root = inflater.inflate(R.layout.ac_chargeresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcChargeresultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if iv_close is missing, none of the other four ids are
    // searched and iv_close is the id reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_discribe;
      TextView tvDiscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscribe == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so every child must exist before the root type
      // is checked.
      return new AcChargeresultBinding((LinearLayout) rootView, ivClose, ivType, tvBack, tvDiscribe,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
