/*
 * Binds the SMS code screen (ac_login_password): title bar, the number the code went to, the code
 * field and the resend button. bind looks each view up by id and throws, naming the first id that
 * is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.CodeEditText;

public final class AcLoginPasswordBinding implements ViewBinding {
  /**
   * Top of ac_login_password, stored as the LinearLayout that bind cast it to and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The code field is a CodeEditText, a view class of this app, so the lookup for et_code is typed
   * to it.
   */
  @NonNull
  public final CodeEditText etCode;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResend;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private AcLoginPasswordBinding(@NonNull LinearLayout rootView, @NonNull CodeEditText etCode,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvPhone,
      @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.titleLayout = titleLayout;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's own root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.ac_login_password, parent, false);
    // When true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit. After a break, id names the view that
    // was missing.
    missingId: {
      // et_code is checked before title_layout, so if both are missing, the error names et_code.
      id = R.id.et_code;
      // The assignment picks CodeEditText as the type. A view under et_code of another class
      // throws a ClassCastException rather than reaching the missing-id message.
      CodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar's binding is built as soon as its view is found, before tv_phone and
      // tv_resend are checked.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed. The cast requires the root to be a LinearLayout.
      return new AcLoginPasswordBinding((LinearLayout) rootView, etCode, binding_titleLayout,
          tvPhone, tvResend);
    }
    // For example, a missing tv_resend gives "Missing required view with ID:
    // com.weltatra.ztdh.app:id/tv_resend", using the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
