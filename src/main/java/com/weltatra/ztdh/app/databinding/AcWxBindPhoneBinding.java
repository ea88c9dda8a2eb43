/*
 * Binds the phone binding after WeChat sign-in (ac_wx_bind_phone): the phone field and the send-code button.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatra.ztdh.app.R;

/**
 * Instances come only from bind; the phone field and send button are public and final, with the
 * title bar held as its own nested binding.
 */
public final class AcWxBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvSend;

  /**
   * Stores the views found by bind without further checks.
   */
  private AcWxBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull EditText etPhone, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.etPhone = etPhone;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout attributes have nothing to be resolved
    // against yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the root of ac_wx_bind_phone itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.ac_wx_bind_phone, parent, false);
    // Adds the root by hand when asked; a null parent with attachToParent true throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWxBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title bar, phone field, send button; the first one that is missing breaks out
    // with id set to it, so only that id is reported.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested title bar binding is built before the phone field is checked, so its exception
      // would surface first.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.et_phone;
      // The assignment casts to EditText; a different view class with et_phone throws
      // ClassCastException instead of the missing-id error.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every view was found; a root of another class
      // throws ClassCastException.
      return new AcWxBindPhoneBinding((LinearLayout) rootView, binding_titleLayout, etPhone, tvSend);
    }
    // Turns the failed numeric id into its full resource name through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
