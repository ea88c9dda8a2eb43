/*
 * Binds the phone login screen (ac_login_phone): title bar, phone field, send-code button,
 * agreement checkbox with rule and policy links, the agreement tip row, and the one-key and WeChat
 * login buttons. bind looks each view up by id and throws, naming the first id that is missing, so
 * a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class AcLoginPhoneBinding implements ViewBinding {
  /**
   * Root LinearLayout, private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are declared in alphabetical order of their ids. The constructor parameters and the
   * lookups in bind follow the same order.
   */
  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llTip;

  /**
   * The one-key entry here is a TextView under one_key_login, a different id from the tv_one_key
   * used on the login hub.
   */
  @NonNull
  public final TextView oneKeyLogin;

  /**
   * Binding for the included title bar. Unlike the plain views, it is wrapped by
   * ViewTitleLayoutBinding.bind rather than stored as found.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ImageView wxLogin;

  /**
   * Private, so every instance comes through bind and holds no null view. The argument order must
   * match the call at the end of bind.
   */
  private AcLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckBox,
      @NonNull EditText etPhone, @NonNull LinearLayout llTip, @NonNull TextView oneKeyLogin,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvPolicy,
      @NonNull TextView tvRule, @NonNull TextView tvSend, @NonNull ImageView wxLogin) {
    this.rootView = rootView;
    this.ckBox = ckBox;
    this.etPhone = etPhone;
    this.llTip = llTip;
    this.oneKeyLogin = oneKeyLogin;
    this.titleLayout = titleLayout;
    this.tvPolicy = tvPolicy;
    this.tvRule = tvRule;
    this.tvSend = tvSend;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, as the ViewBinding contract allows a narrower type.
    return rootView;
  }

  @NonNull
  public static AcLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent, if any, only shapes layout params, and the
    // result is the layout's own root.
    View root = inflater.inflate(R.layout.ac_login_phone, parent, false);
    // Manual attach. It needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on a null result, so the code after the
    // block can name the failing id.
    missingId: {
      // Lookups follow alphabetical id order, ck_box first. With several views missing, the
      // earliest in this order is the one reported.
      id = R.id.ck_box;
      CheckBox ckBox = ViewBindings.findChildViewById(rootView, id);
      if (ckBox == null) {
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

      id = R.id.one_key_login;
      TextView oneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLogin == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The included view is looked up as a plain View. Only when it is found is it turned into a
      // ViewTitleLayoutBinding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.wx_login;
      // The type comes from the assignment. A view under wx_login that is not an ImageView throws
      // a ClassCastException here, before the missing-id path.
      ImageView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      // All nine views were found. rootView is now cast to LinearLayout, so a different root class
      // fails at this point.
      return new AcLoginPhoneBinding((LinearLayout) rootView, ckBox, etPhone, llTip, oneKeyLogin,
          binding_titleLayout, tvPolicy, tvRule, tvSend, wxLogin);
    }
    // Converts the failing id to its resource name. For example, a missing tv_send gives "Missing
    // required view with ID: com.weltatra.ztdh.app:id/tv_send".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
