/*
 * Binds the team page (ac_myteam): title bar and the refreshable list of invited users.
 * bind looks each view up by id and throws, naming the first id that is missing, so a binding never
 * holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltatra.ztdh.app.R;

/**
 * Holds the three views of one team page. They are set once by the private constructor and reached
 * only through bind or inflate.
 */
public final class AcMyteamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  private AcMyteamBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout so callers get the layout-specific API without a cast.
    return rootView;
  }

  @NonNull
  public static AcMyteamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMyteamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the parent's layout params,
    // while the attach stays under the caller's flag.
    View root = inflater.inflate(R.layout.ac_myteam, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMyteamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so the break carries that id to the error below. The order
    // recyclerview, refresh_layout, title_layout decides which one is named when several are
    // absent.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar is wrapped in its own binding only after the view is found, so a
      // missing title_layout is reported here by its id.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new AcMyteamBinding((LinearLayout) rootView, recyclerview, refreshLayout, binding_titleLayout);
    }
    // Turns the numeric id into its "package:id/name" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
