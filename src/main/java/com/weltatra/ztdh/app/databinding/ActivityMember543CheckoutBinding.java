/*
 * Binds the membership checkout layout, a LinearLayout root holding seven text views and a
 * GridLayout of plans. inflate inflates that layout and passes the result to bind, which finds
 * each child by id in a fixed order and builds the binding only when every lookup succeeds. The
 * first missing id raises a NullPointerException whose message carries that id's resource name.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class ActivityMember543CheckoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). It is taken by casting the view handed to bind, so that view must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberCheckoutAck;

  @NonNull
  public final TextView memberCheckoutBack;

  @NonNull
  public final TextView memberCheckoutCashier;

  @NonNull
  public final TextView memberCheckoutMessage;

  /**
   * The plan container here is a GridLayout, unlike the RecyclerView used in the member screen
   * binding. Its children come from the layout or from calling code, not from an adapter.
   */
  @NonNull
  public final GridLayout memberCheckoutPlans;

  @NonNull
  public final TextView memberCheckoutPurchase;

  @NonNull
  public final TextView memberCheckoutQuery;

  @NonNull
  public final TextView memberCheckoutReceipt;

  /**
   * Private, so every instance comes from bind, after all eight child lookups have returned
   * non-null.
   */
  private ActivityMember543CheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memberCheckoutAck, @NonNull TextView memberCheckoutBack,
      @NonNull TextView memberCheckoutCashier, @NonNull TextView memberCheckoutMessage,
      @NonNull GridLayout memberCheckoutPlans, @NonNull TextView memberCheckoutPurchase,
      @NonNull TextView memberCheckoutQuery, @NonNull TextView memberCheckoutReceipt) {
    this.rootView = rootView;
    this.memberCheckoutAck = memberCheckoutAck;
    this.memberCheckoutBack = memberCheckoutBack;
    this.memberCheckoutCashier = memberCheckoutCashier;
    this.memberCheckoutMessage = memberCheckoutMessage;
    this.memberCheckoutPlans = memberCheckoutPlans;
    this.memberCheckoutPurchase = memberCheckoutPurchase;
    this.memberCheckoutQuery = memberCheckoutQuery;
    this.memberCheckoutReceipt = memberCheckoutReceipt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMember543CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMember543CheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attachment is left to the explicit step below
    // so that it happens at most once.
    View root = inflater.inflate(R.layout.activity_member543_checkout, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMember543CheckoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error path can name the view that failed.
    int id;
    // A null lookup breaks out of this labeled block and skips construction. For example, if only
    // member_checkout_receipt is missing, all seven earlier lookups pass and id ends as
    // R.id.member_checkout_receipt.
    missingId: {
      id = R.id.member_checkout_ack;
      TextView memberCheckoutAck = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckoutAck == null) {
        break missingId;
      }

      id = R.id.member_checkout_back;
      TextView memberCheckoutBack = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckoutBack == null) {
        break missingId;
      }

      id = R.id.member_checkout_cashier;
      TextView memberCheckoutCashier = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckoutCashier == null) {
        break missingId;
      }

      id = R.id.member_checkout_message;
      TextView memberCheckoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckoutMessage == null) {
        break missingId;
      }

      id = R.id.member_checkout_plans;
      GridLayout memberCheckoutPlans = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckoutPlans == null) {
        break missingId;
      }

      id = R.id.member_checkout_purchase;
      TextView memberCheckoutPurchase = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckoutPurchase == null) {
        break missingId;
      }

      id = R.id.member_checkout_query;
      TextView memberCheckoutQuery = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckoutQuery == null) {
        break missingId;
      }

      id = R.id.member_checkout_receipt;
      TextView memberCheckoutReceipt = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckoutReceipt == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityMember543CheckoutBinding((LinearLayout) rootView, memberCheckoutAck,
          memberCheckoutBack, memberCheckoutCashier, memberCheckoutMessage, memberCheckoutPlans,
          memberCheckoutPurchase, memberCheckoutQuery, memberCheckoutReceipt);
    }
    // Resolves the failing id to its resource name, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
