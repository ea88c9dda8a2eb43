/*
 * Binds the account-and-password login (ac_login_account): phone and password fields, the login button and the links to registration, password reset and the two phone logins.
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
 * bind is the only way to build one, and it does so only when all eight views are present. The
 * fields are final and set once.
 */
public final class AcLoginAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from title_layout, through which the title's own views are reached.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  /**
   * etPhone and etPass are declared EditText, so the views at et_phone and et_pass must be
   * EditText or a subclass. Otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegist;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvOneKey;

  @NonNull
  public final TextView tvCodeLogin;

  /**
   * Stores the arguments unchecked; bind has already ensured none is null.
   */
  private AcLoginAccountBinding(@NonNull LinearLayout rootView, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull EditText etPhone, @NonNull EditText etPass, @NonNull TextView tvLogin, @NonNull TextView tvRegist, @NonNull TextView tvForget, @NonNull TextView tvOneKey, @NonNull TextView tvCodeLogin) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.etPhone = etPhone;
    this.etPass = etPass;
    this.tvLogin = tvLogin;
    this.tvRegist = tvRegist;
    this.tvForget = tvForget;
    this.tvOneKey = tvOneKey;
    this.tvCodeLogin = tvCodeLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.ac_login_account, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginAccountBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming it. Because the block ends in a
    // return, the throw is reached only through a break.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is bound before the other views are looked up, so an exception from the
      // nested bind propagates before et_phone is looked up.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_regist;
      TextView tvRegist = ViewBindings.findChildViewById(rootView, id);
      if (tvRegist == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_one_key;
      TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass; a non-LinearLayout root throws a
      // ClassCastException here.
      return new AcLoginAccountBinding((LinearLayout) rootView, binding_titleLayout, etPhone, etPass, tvLogin, tvRegist, tvForget, tvOneKey, tvCodeLogin);
    }
    // Example: with tv_forget and tv_one_key both missing, the break at tv_forget leaves id as
    // R.id.tv_forget. The message then names it in package:id/tv_forget form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
