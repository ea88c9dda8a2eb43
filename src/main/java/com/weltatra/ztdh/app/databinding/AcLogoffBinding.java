/*
 * Binds the account log-off screen (ac_logoff): the log-off notice page and the confirm button.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatra.ztdh.app.R;

public final class AcLogoffBinding implements ViewBinding {
  /**
   * Root LinearLayout of ac_logoff, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  /**
   * The page view is a WebView. This binding only finds it; loading content and its settings are
   * left to the code using the binding.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; bind supplies three views already checked for null.
   */
  private AcLogoffBinding(@NonNull LinearLayout rootView, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull WebView webView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.webView = webView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view that bind expects.
    View root = inflater.inflate(R.layout.ac_logoff, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLogoffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is checked first, then web_view, then tv_confirm. The first one missing ends
      // the lookups and is reported.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.web_view;
      // Typed by the assignment. A non-WebView under web_view throws a ClassCastException instead
      // of the missing-id error.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new AcLogoffBinding((LinearLayout) rootView, binding_titleLayout, webView, tvConfirm);
    }
    // For example, a missing tv_confirm gives "Missing required view with ID:
    // com.weltatra.ztdh.app:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
