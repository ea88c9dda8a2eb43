/*
 * Wraps the ac_read_book layout: a LinearLayout root holding a title TextView and a content
 * TextView. A binding is made either by inflating the layout through inflate or by wrapping an
 * existing root with bind, and inflate always ends in bind.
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

import com.weltatra.ztdh.app.R;

public final class AcReadBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReadTitle;

  @NonNull
  public final TextView tvReadContent;

  private AcReadBookBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReadTitle,
      @NonNull TextView tvReadContent) {
    this.rootView = rootView;
    this.tvReadTitle = tvReadTitle;
    this.tvReadContent = tvReadContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_read_book, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcReadBookBinding bind(@NonNull View rootView) {
    // No null checks follow these lookups, so a missing id leaves its field null instead of
    // throwing. findViewById also matches the root itself, and a view of another type fails its
    // cast with a ClassCastException.
    return new AcReadBookBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tv_read_title),
        (TextView) rootView.findViewById(R.id.tv_read_content));
  }
}
