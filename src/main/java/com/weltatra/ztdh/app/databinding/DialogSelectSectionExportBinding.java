/*
 * Binds the export dialog (dialog_select_section_export): the file-name field and the
 * TextInputLayout that shows its helper text. bind looks each view up by id and throws, naming the
 * first id that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weltatra.ztdh.app.R;

/**
 * Instances come only from bind; both fields are public and final, giving a dialog direct access
 * to the text field and to its TextInputLayout wrapper.
 */
public final class DialogSelectSectionExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etEpubFilename;

  @NonNull
  public final TextInputLayout lyEtEpubFilename;

  /**
   * Only stores the two views bind has already found.
   */
  private DialogSelectSectionExportBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etEpubFilename, @NonNull TextInputLayout lyEtEpubFilename) {
    this.rootView = rootView;
    this.etEpubFilename = etEpubFilename;
    this.lyEtEpubFilename = lyEtEpubFilename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSectionExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout attributes unresolved until the dialog
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSectionExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the dialog's root rather than the
    // parent; a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_select_section_export, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSectionExportBinding bind(@NonNull View rootView) {
    int id;
    // The text field is looked up before its wrapper, so when both ids are missing the message
    // names et_epub_filename.
    missingId: {
      id = R.id.et_epub_filename;
      // The search covers the root's children and their descendants, so the field is found even
      // though it sits inside the TextInputLayout.
      TextInputEditText etEpubFilename = ViewBindings.findChildViewById(rootView, id);
      if (etEpubFilename == null) {
        break missingId;
      }

      id = R.id.ly_et_epub_filename;
      // The cast to TextInputLayout happens at assignment; a view of another class with this id
      // throws ClassCastException rather than breaking out.
      TextInputLayout lyEtEpubFilename = ViewBindings.findChildViewById(rootView, id);
      if (lyEtEpubFilename == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new DialogSelectSectionExportBinding((LinearLayout) rootView, etEpubFilename,
          lyEtEpubFilename);
    }
    // Reached only after a break, so id is the lookup that failed; getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
