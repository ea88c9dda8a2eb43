/*
 * Binds the teen-mode screen (ac_setting_young): title bar and its OK button. bind looks each view
 * up by id and throws, naming the first id that is missing, so a binding never holds a null view.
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

/**
 * Holds the two views of this screen, an included title bar binding and an OK TextView, set once
 * by the private constructor.
 */
public final class AcSettingYoungBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvOk;

  private AcSettingYoungBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, the same type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static AcSettingYoungBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSettingYoungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent's layout params apply, and leaves the attach to the flag.
    View root = inflater.inflate(R.layout.ac_setting_young, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSettingYoungBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's id, so a break reports exactly the missing one. title_layout
    // is checked before tv_ok.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view is handed to the title bar's own bind, so its child views are resolved
      // there rather than here.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new AcSettingYoungBinding((LinearLayout) rootView, binding_titleLayout, tvOk);
    }
    // Names the missing id in package:id/name form in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
