/*
 * Binds the registration form (ac_login_account_regist): phone, password and its repeat, the
 * register button and the agreement tip row. bind looks each view up by id and throws, naming the
 * first id that is missing, so a binding never holds a null view.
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

public final class AcLoginAccountRegistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etPassAuth;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvRegist;

  private AcLoginAccountRegistBinding(@NonNull LinearLayout rootView, @NonNull EditText etPass,
      @NonNull EditText etPassAuth, @NonNull EditText etPhone, @NonNull LinearLayout llTip,
      @NonNull TextView tvRegist) {
    this.rootView = rootView;
    this.etPass = etPass;
    this.etPassAuth = etPassAuth;
    this.etPhone = etPhone;
    this.llTip = llTip;
    this.tvRegist = tvRegist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoginAccountRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginAccountRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_login_account_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginAccountRegistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tv_regist;
      TextView tvRegist = ViewBindings.findChildViewById(rootView, id);
      if (tvRegist == null) {
        break missingId;
      }

      return new AcLoginAccountRegistBinding((LinearLayout) rootView, etPass, etPassAuth, etPhone,
          llTip, tvRegist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
