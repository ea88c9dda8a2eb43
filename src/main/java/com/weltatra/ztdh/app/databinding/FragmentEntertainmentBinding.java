/*
 * Binds the fragment_entertainment layout: a message TextView, a ProgressBar, a FrameLayout
 * container and an included title layout under a LinearLayout root. inflate builds the layout and
 * passes its root to bind, which looks up each child in order and throws at the first absent one.
 * The included layout is not kept as a view; it is wrapped in its own ViewTitleLayoutBinding, so
 * its inner views are reached through titleLayout.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class FragmentEntertainmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entertainmentMessage;

  @NonNull
  public final ProgressBar entertainmentProgress;

  @NonNull
  public final FrameLayout entertainmentWebContainer;

  /**
   * Holds a nested binding rather than a view; reach the included layout's root and children
   * through this object.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  private FragmentEntertainmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView entertainmentMessage, @NonNull ProgressBar entertainmentProgress,
      @NonNull FrameLayout entertainmentWebContainer, @NonNull ViewTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.entertainmentMessage = entertainmentMessage;
    this.entertainmentProgress = entertainmentProgress;
    this.entertainmentWebContainer = entertainmentWebContainer;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntertainmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.entertainmentMessage;
      TextView entertainmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentMessage == null) {
        break missingId;
      }

      id = R.id.entertainmentProgress;
      ProgressBar entertainmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentProgress == null) {
        break missingId;
      }

      id = R.id.entertainmentWebContainer;
      FrameLayout entertainmentWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentWebContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The included layout is looked up as a plain View because only its presence is checked
      // here; its typed children come from the nested bind call.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Called only after the include's root is found, so a missing include is reported under
      // title_layout before the nested binding is tried.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentEntertainmentBinding((LinearLayout) rootView, entertainmentMessage,
          entertainmentProgress, entertainmentWebContainer, binding_titleLayout);
    }
    // Example: with entertainmentProgress absent, id still holds R.id.entertainmentProgress, and
    // the message ends with its resource name, such as package:id/entertainmentProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
