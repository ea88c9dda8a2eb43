/*
 * Binds the feedback screen (ac_feedback): title bar, the text field with its counter, the chosen
 * photo with its delete icon, the add-photo button, the phone field and the send button. bind looks
 * each view up by id and throws, naming the first id that is missing, so a binding never holds a
 * null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Created only through bind, so the nine views it exposes all come from the same root. Each field
 * is final and assigned once in the private constructor.
 */
public final class AcFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView iconPhoto;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final RelativeLayout rlPhoto;

  /**
   * The nested binding of title_layout, built in bind by ViewTitleLayoutBinding.bind.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCount;

  private AcFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etPhone, @NonNull ImageView iconPhoto, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llSend, @NonNull RelativeLayout rlPhoto,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvCount) {
    // No checks are made here; every argument has already been null-checked by bind, the only
    // caller.
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.iconPhoto = iconPhoto;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.llSend = llSend;
    this.rlPhoto = rlPhoto;
    this.titleLayout = titleLayout;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes have no parent to be resolved
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted. This way the inflater returns the root itself
    // rather than the parent, and bind gets the right view.
    View root = inflater.inflate(R.layout.ac_feedback, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A null at any lookup breaks out of this labeled block. Because the block ends in a return,
    // reaching the code after it always means id holds the missing view's id.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.icon_photo;
      // icon_photo and iv_add are separate ImageViews and both must exist, so a layout without
      // either one fails the whole bind, not just that field.
      ImageView iconPhoto = ViewBindings.findChildViewById(rootView, id);
      if (iconPhoto == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.rl_photo;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Taken as a plain View because only its binding is stored.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step. A different root type throws a ClassCastException
      // after all nine lookups have passed.
      return new AcFeedbackBinding((LinearLayout) rootView, etContent, etPhone, iconPhoto, ivAdd,
          ivDelete, llSend, rlPhoto, binding_titleLayout, tvCount);
    }
    // Example: with rl_photo missing, id is R.id.rl_photo here and the message ends in a name of
    // the form package:id/rl_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
