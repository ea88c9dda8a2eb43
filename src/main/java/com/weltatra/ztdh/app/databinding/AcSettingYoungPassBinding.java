/*
 * Binds the teen-mode password screen (ac_setting_young_pass), used both to set and to close teen
 * mode: title bar, heading and explanation, the code field, the error tip and the OK button. bind
 * looks each view up by id and throws, naming the first id that is missing, so a binding never
 * holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds six views, one of them the included title bar's binding, all non-null after bind. The
 * private constructor leaves bind and inflate as the only ways to get one.
 */
public final class AcSettingYoungPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only EditText bound on this screen.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  /**
   * Looked up in this layout by tv_title; the title bar's own views are reached through
   * titleLayout instead.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * Four TextViews come in by position, so swapping tvOk, tvTip, tvTitle or tvTitleTip here or in
   * bind would compile but bind the wrong views.
   */
  private AcSettingYoungPassBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvOk, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.titleLayout = titleLayout;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static AcSettingYoungPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSettingYoungPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.ac_setting_young_pass, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSettingYoungPassBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order et_code, title_layout, tv_ok, tv_tip, tv_title, tv_title_tip. The
    // first absent one is named, because id is set just before each lookup.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so the title bar's own bind always receives a found
      // view.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; a root that is not a LinearLayout fails the cast
      // with a ClassCastException.
      return new AcSettingYoungPassBinding((LinearLayout) rootView, etCode, binding_titleLayout,
          tvOk, tvTip, tvTitle, tvTitleTip);
    }
    // The message carries the missing id's full resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
