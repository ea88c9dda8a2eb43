/*
 * Binds password reset (ac_login_account_forget_pass): phone, new password and its repetition, and the change button.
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

public final class AcLoginAccountForgetPassBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is the view that bind was given, cast to LinearLayout, and
   * callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title bar. It is built by ViewTitleLayoutBinding.bind from the
   * view found under title_layout, so that bar's own children are reached through this object.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etPassAuth;

  @NonNull
  public final TextView tvChange;

  /**
   * The constructor is private, so instances come only from bind, directly or through inflate, and
   * bind has already checked every argument for null.
   */
  private AcLoginAccountForgetPassBinding(@NonNull LinearLayout rootView, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull EditText etPhone, @NonNull EditText etPass, @NonNull EditText etPassAuth, @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.etPhone = etPhone;
    this.etPass = etPass;
    this.etPassAuth = etPassAuth;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoginAccountForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the layout is inflated on its own and attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginAccountForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ac_login_account_forget_pass, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginAccountForgetPassBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, while id
    // still holds the id being sought. Lookups run in the order below, so the first missing one is
    // the one reported.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.et_phone;
      // findChildViewById is generic and takes its type from the assignment. A view that exists
      // under this id but is not an EditText causes a ClassCastException instead of the missing-id
      // error.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_pass_auth;
      EditText etPassAuth = ViewBindings.findChildViewById(rootView, id);
      if (etPassAuth == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      return new AcLoginAccountForgetPassBinding((LinearLayout) rootView, binding_titleLayout, etPhone, etPass, etPassAuth, tvChange);
    }
    // getResourceName turns the int id into its full name. For example, a missing et_pass gives
    // "Missing required view with ID: com.weltatra.ztdh.app:id/et_pass".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
