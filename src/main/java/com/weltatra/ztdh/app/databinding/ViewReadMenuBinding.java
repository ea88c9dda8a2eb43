/*
 * Binds the brightness SeekBar of the view_read_menu reading menu. bind looks each view up by id
 * and throws, naming the first id that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the one view that bind needs from an inflated view_read_menu tree.
 */
public final class ViewReadMenuBinding implements ViewBinding {
  /**
   * LinearLayout root, cast in bind; another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id, seek_brightness, as the book menu binding; ids are app-wide, so this bind
   * accepts any LinearLayout-rooted tree that holds a SeekBar under that id.
   */
  @NonNull
  public final SeekBar seekBrightness;

  private ViewReadMenuBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBrightness) {
    this.rootView = rootView;
    this.seekBrightness = seekBrightness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so root is the layout's own root; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.view_read_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seek_brightness;
      SeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBrightness == null) {
        break missingId;
      }

      return new ViewReadMenuBinding((LinearLayout) rootView, seekBrightness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
