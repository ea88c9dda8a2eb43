/*
 * Binds the about screen (ac_aboutus): the version line and the list of agreements.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatra.ztdh.app.R;

/**
 * Holds the views of one inflated ac_aboutus layout, with the title bar kept as its own nested
 * binding rather than a plain view.
 */
public final class AcAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RecyclerView recyclerview;

  private AcAboutusBinding(@NonNull LinearLayout rootView, @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvVersion, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tvVersion = tvVersion;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params. The
    // root is added afterwards only when asked, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ac_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAboutusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block carries the
    // id that failed down to the throw below.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found title view is wrapped in its own binding type, which is what the titleLayout
      // field holds.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AcAboutusBinding((LinearLayout) rootView, binding_titleLayout, tvVersion, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
