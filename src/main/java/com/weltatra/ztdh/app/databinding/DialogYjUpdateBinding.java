/*
 * Binds the views of the dialog_yj_update layout to typed final fields, so callers reach each
 * child without looking it up again. An instance comes either from inflate, which builds the
 * layout and passes its root to bind, or from bind given a view that is already inflated. bind
 * looks up every required child by id in a fixed order and stops at the first one that is absent,
 * so any instance that gets built has all its fields set. The class only holds the views; it never
 * changes them.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class DialogYjUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final View line;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateDownloadStatus;

  /**
   * Group is a ConstraintLayout helper with no children of its own: setting its visibility applies
   * to the sibling views it references.
   */
  @NonNull
  public final Group uploadGroup;

  private DialogYjUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnLl, @NonNull TextView btnOk, @NonNull View line,
      @NonNull View lineCenter, @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLl,
      @NonNull TextView title, @NonNull TextView updateDownloadStatus, @NonNull Group uploadGroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLl = btnLl;
    this.btnOk = btnOk;
    this.line = line;
    this.lineCenter = lineCenter;
    this.progressBar = progressBar;
    this.progressLl = progressLl;
    this.title = title;
    this.updateDownloadStatus = updateDownloadStatus;
    this.uploadGroup = uploadGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYjUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYjUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it. With attachToRoot
    // false, the inflater returns the layout's own root, not the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_yj_update, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYjUpdateBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    // The lookups run in field order, so the first absent id in that order is the one reported,
    // even if several are missing.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineCenter;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLl;
      LinearLayout progressLl = ViewBindings.findChildViewById(rootView, id);
      if (progressLl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateDownloadStatus;
      TextView updateDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (updateDownloadStatus == null) {
        break missingId;
      }

      id = R.id.uploadGroup;
      Group uploadGroup = ViewBindings.findChildViewById(rootView, id);
      if (uploadGroup == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is this layout's ConstraintLayout root; a root of
      // any other type throws ClassCastException here.
      return new DialogYjUpdateBinding((ConstraintLayout) rootView, btnCancel, btnLl, btnOk, line,
          lineCenter, progressBar, progressLl, title, updateDownloadStatus, uploadGroup);
    }
    // Example: if btn_ok is absent, id still holds R.id.btn_ok at the break. getResourceName then
    // gives a name of the form package:id/btn_ok, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
