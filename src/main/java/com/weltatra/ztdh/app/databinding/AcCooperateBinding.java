/*
 * Binds the cooperation screen (ac_cooperate): the message with its counter, the contact field and the submit button.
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
 * Only bind creates instances, and only when all five views under the root are found. The fields
 * are final and set once in the private constructor.
 */
public final class AcCooperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the title_layout view by ViewTitleLayoutBinding.bind; the title's
   * child views are reached through it.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvSubmit;

  private AcCooperateBinding(@NonNull LinearLayout rootView, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull EditText etContent, @NonNull TextView tvCount, @NonNull EditText etPhone, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.etContent = etContent;
    this.tvCount = tvCount;
    this.etPhone = etPhone;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCooperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCooperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent only supplies layout params, and attaching
    // happens in the next step when requested.
    View root = inflater.inflate(R.layout.ac_cooperate, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCooperateBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the missing view's id. The
    // block otherwise ends in a return, so the throw after it runs only on a break.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is turned into its binding before et_content is looked up, so any exception
      // from that bind propagates first.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast happens last. A root other than LinearLayout throws a ClassCastException even
      // when every view was found.
      return new AcCooperateBinding((LinearLayout) rootView, binding_titleLayout, etContent, tvCount, etPhone, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. For example, with et_phone and
    // tv_submit both absent, the message names et_phone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
