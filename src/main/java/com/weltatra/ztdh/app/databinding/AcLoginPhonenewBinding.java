/*
 * Binds the one-key login screen (ac_login_phonenew): the login and other-way buttons, the
 * agreement checkbox and the tip row. bind looks each view up by id and throws, naming the first id
 * that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class AcLoginPhonenewBinding implements ViewBinding {
  /**
   * Root of ac_login_phonenew, cast to LinearLayout by bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike most screens in this package, this layout binds no title bar. All four views are direct
   * lookups.
   */
  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOther;

  /**
   * Only bind calls this, after checking each of the four views.
   */
  private AcLoginPhonenewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckBox,
      @NonNull LinearLayout llTip, @NonNull TextView tvLogin, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.ckBox = ckBox;
    this.llTip = llTip;
    this.tvLogin = tvLogin;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoginPhonenewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginPhonenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.ac_login_phonenew, parent, false);
    // Attaching calls addView on parent, so true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginPhonenewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all lookups one exit. id keeps the last id tried, and that is the
    // one named after a break.
    missingId: {
      // Lookups run in alphabetical id order: ck_box, ll_tip, tv_login, tv_other. The first one
      // absent in that order is reported.
      id = R.id.ck_box;
      CheckBox ckBox = ViewBindings.findChildViewById(rootView, id);
      if (ckBox == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tv_login;
      // The TextView type is taken from the assignment. A view of another class under tv_login
      // throws a ClassCastException, not the missing-id message.
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Reached only if all lookups succeed. The root must be a LinearLayout for this cast to
      // pass.
      return new AcLoginPhonenewBinding((LinearLayout) rootView, ckBox, llTip, tvLogin, tvOther);
    }
    // For example, a missing tv_other gives "Missing required view with ID:
    // com.weltatra.ztdh.app:id/tv_other".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
