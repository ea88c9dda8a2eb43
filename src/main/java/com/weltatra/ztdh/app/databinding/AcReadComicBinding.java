/*
 * Wraps the ac_read_comic layout: a LinearLayout root with a menu TextView and a ScrollView that
 * encloses a LinearLayout of pages. A binding comes either from inflate, which always ends in
 * bind, or from bind on a root the caller already has.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltatra.ztdh.app.R;

public final class AcReadComicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView readMenu;

  /**
   * The scrolling frame whose content is llPages.
   */
  @NonNull
  public final ScrollView svPages;

  @NonNull
  public final LinearLayout llPages;

  private AcReadComicBinding(@NonNull LinearLayout rootView, @NonNull TextView readMenu,
      @NonNull ScrollView svPages, @NonNull LinearLayout llPages) {
    this.rootView = rootView;
    this.readMenu = readMenu;
    this.svPages = svPages;
    this.llPages = llPages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcReadComicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcReadComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so the parent's layout params apply either
    // way.
    View root = inflater.inflate(R.layout.ac_read_comic, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcReadComicBinding bind(@NonNull View rootView) {
    // These lookups are unchecked: an absent id gives a null field, and a view of the wrong type
    // gives a ClassCastException. The root itself can also match, since findViewById includes it.
    return new AcReadComicBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.read_menu),
        (ScrollView) rootView.findViewById(R.id.sv_pages),
        (LinearLayout) rootView.findViewById(R.id.ll_pages));
  }
}
