/*
 * Binds the login hub (ac_login_center): the close button in the title bar, the one-key, WeChat and phone entries, the agreement box and its two links. bind looks each view up by id and throws, naming the first id that is missing.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatra.ztdh.app.R;

public final class AcLoginCenterBinding implements ViewBinding {
  /**
   * Top view of ac_login_center, kept private and returned by getRoot. bind casts whatever root it
   * gets to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included title bar in its own binding, so the close button named in the file comment
   * is reached through this field's views.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvOneKey;

  /**
   * The WeChat entry is bound as an ImageView, unlike the text entries beside it. A layout change
   * to another view class would break the cast in bind.
   */
  @NonNull
  public final ImageView wxLogin;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Private; bind is the only caller, and it passes each view only after its null check.
   */
  private AcLoginCenterBinding(@NonNull LinearLayout rootView, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvOneKey, @NonNull ImageView wxLogin, @NonNull TextView tvPhoneLogin, @NonNull CheckBox ckBox, @NonNull TextView tvRule, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tvOneKey = tvOneKey;
    this.wxLogin = wxLogin;
    this.tvPhoneLogin = tvPhoneLogin;
    this.ckBox = ckBox;
    this.tvRule = tvRule;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than plain View, so callers can use LinearLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static AcLoginCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so root is always this layout's top
    // view and bind can search inside it.
    View root = inflater.inflate(R.layout.ac_login_center, parent, false);
    // Attaching is done here by hand after inflation. It needs a non-null parent, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id first, then breaks out on null, so the code after the block
    // knows which id failed.
    missingId: {
      id = R.id.title_layout;
      // Searches below rootView for the title_layout view; a null result breaks out of the block.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only reached when the included view exists. Its own child lookups happen inside
      // ViewTitleLayoutBinding.bind.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_one_key;
      TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.wx_login;
      // The ImageView type is taken from the assignment. A non-ImageView under wx_login throws a
      // ClassCastException here instead of taking the break path.
      ImageView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.ck_box;
      CheckBox ckBox = ViewBindings.findChildViewById(rootView, id);
      if (ckBox == null) {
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

      // After all seven views are found, rootView is cast to LinearLayout and every view is handed
      // to the private constructor in field order.
      return new AcLoginCenterBinding((LinearLayout) rootView, binding_titleLayout, tvOneKey, wxLogin, tvPhoneLogin, ckBox, tvRule, tvPolicy);
    }
    // getResourceName turns the numeric id into its full name. For example, a missing tv_one_key
    // gives "Missing required view with ID: com.weltatra.ztdh.app:id/tv_one_key".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
