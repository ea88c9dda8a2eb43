/*
 * Binds the ac_mediation_splash layout: a FrameLayout root holding the fm_content frame, where the
 * splash ad (SDK view or picture) is placed, and the skip button shown over a picture ad.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class AcMediationSplashBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, not a LinearLayout, so getRoot and the cast in bind use that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fmContent;

  /**
   * The skip control is a TextView, so the binding exposes it as a TextView.
   */
  @NonNull
  public final TextView tvSkip;

  /**
   * Private; reached only from bind once both views are found.
   */
  private AcMediationSplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fmContent,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.fmContent = fmContent;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMediationSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMediationSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout's own FrameLayout root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.ac_mediation_splash, parent, false);
    // Attaching calls addView on parent, so a null parent with true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMediationSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fm_content is checked before tv_skip, so if both are missing, the error names fm_content.
      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root class throws a
      // ClassCastException here.
      return new AcMediationSplashBinding((FrameLayout) rootView, fmContent, tvSkip);
    }
    // For example, a missing tv_skip gives "Missing required view with ID:
    // com.weltatra.ztdh.app:id/tv_skip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
