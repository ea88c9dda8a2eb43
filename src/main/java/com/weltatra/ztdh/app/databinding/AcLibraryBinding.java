/*
 * Binds the ac_library layout, whose root is itself the FrameLayout exposed as libraryContainer,
 * so no child lookup happens and getRoot returns the same object as that field.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltatra.ztdh.app.R;

public final class AcLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout libraryContainer;

  private AcLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout libraryContainer) {
    this.rootView = rootView;
    this.libraryContainer = libraryContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the view is added to parent by hand only when asked, and the
    // one-argument inflate never adds it.
    View root = inflater.inflate(R.layout.ac_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLibraryBinding bind(@NonNull View rootView) {
    // Checked explicitly so a null root fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout libraryContainer = (FrameLayout) rootView;

    return new AcLibraryBinding((FrameLayout) rootView, libraryContainer);
  }
}
