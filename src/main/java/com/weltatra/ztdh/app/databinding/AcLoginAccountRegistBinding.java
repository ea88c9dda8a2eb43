/*
 * Binds registration (ac_login_account_regist): phone, password and its repetition, the agreement box with its tip row and links, and the register button.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatra.ztdh.app.R;

public final class AcLoginAccountRegistBinding implements ViewBinding {
  /**
   * Layout root, the same object bind received. It is cast to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title bar. It is created only after the title_layout view itself is
   * found.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etPassAuth;

  /**
   * Agreement checkbox. The binding only exposes it; reading its checked state is left to the
   * screen that holds the binding.
   */
  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegist;

  /**
   * Parameter order matches the arguments passed in bind. A view added to the layout needs a
   * field, a parameter here and a lookup in bind, kept in step.
   */
  private AcLoginAccountRegistBinding(@NonNull LinearLayout rootView, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull EditText etPhone, @NonNull EditText etPass, @NonNull EditText etPassAuth, @NonNull CheckBox ckBox, @NonNull LinearLayout llTip, @NonNull TextView tvRule, @NonNull TextView tvPolicy, @NonNull TextView tvRegist) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.etPhone = etPhone;
    this.etPass = etPass;
    this.etPassAuth = etPassAuth;
    this.ckBox = ckBox;
    this.llTip = llTip;
    this.tvRule = tvRule;
    this.tvPolicy = tvPolicy;
    this.tvRegist = tvRegist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoginAccountRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach. The root then gets no layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginAccountRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so the returned root is the
    // layout's own top view and can be handed to bind.
    View root = inflater.inflate(R.layout.ac_login_account_regist, parent, false);
    // Attaching needs a non-null parent. With a null parent and true, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginAccountRegistBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When any lookup returns null, the break leaves the
    // block and the code after it reports the id that was last set.
    missingId: {
      id = R.id.title_layout;
      // The title bar is checked first. If it is absent, the error names title_layout even if
      // later views are also missing.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before any other view is checked, so a fault inside the title bar
      // shows up before a missing et_phone.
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

      id = R.id.et_pass_auth;
      EditText etPassAuth = ViewBindings.findChildViewById(rootView, id);
      if (etPassAuth == null) {
        break missingId;
      }

      id = R.id.ck_box;
      // The CheckBox type comes from the assignment. If a view of another class has this id, the
      // cast fails with a ClassCastException, not the missing-id message.
      CheckBox ckBox = ViewBindings.findChildViewById(rootView, id);
      if (ckBox == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_regist;
      TextView tvRegist = ViewBindings.findChildViewById(rootView, id);
      if (tvRegist == null) {
        break missingId;
      }

      // All nine lookups passed. The cast of rootView happens only now, so a non-LinearLayout root
      // is detected after the lookups, as a ClassCastException.
      return new AcLoginAccountRegistBinding((LinearLayout) rootView, binding_titleLayout, etPhone, etPass, etPassAuth, ckBox, llTip, tvRule, tvPolicy, tvRegist);
    }
    // Builds the message from the failing id's resource name. For example, a missing tv_policy is
    // reported as "Missing required view with ID: com.weltatra.ztdh.app:id/tv_policy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
