/*
 * Binds the web page screens (ac_web_view): title bar and the WebView. bind looks each view up by
 * id and throws, naming the first id that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds just two views; the WebView is exposed as is, so any settings or page loading are left to
 * the caller.
 */
public final class AcWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after both views were found.
   */
  private AcWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so it returns the root of ac_web_view itself.
    View root = inflater.inflate(R.layout.ac_web_view, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id holding that view's id, which the code after the block
    // turns into the message.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested title bar binding is built before web_view is looked up, so an exception from
      // it comes first.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.web_view;
      // The declared WebView type is cast at assignment; a different view class under web_view
      // throws ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs last and can still throw if the layout's root is
      // another class.
      return new AcWebViewBinding((LinearLayout) rootView, binding_titleLayout, webView);
    }
    // getResourceName gives the id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
