/*
 * Binds the ac_setting layout by looking up every required child by id under the root LinearLayout
 * and keeping typed references to them. The included title layout is wrapped in its own
 * ViewTitleLayoutBinding instead of being stored as a plain view. Both inflate overloads only
 * produce the root view and then delegate to bind, so all validation happens there. If any
 * required view is absent, bind throws instead of returning a partial binding.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class AcSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final TextView filling;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llCache;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final LinearLayout llYoung;

  @NonNull
  public final RelativeLayout rlLogoff;

  @NonNull
  public final LinearLayout settingsContent;

  /**
   * A nested binding for the included title layout, built in bind from the view with id
   * title_layout.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances are only created by bind after every view has been found.
   */
  private AcSettingBinding(@NonNull LinearLayout rootView, @NonNull Switch btnSwitch,
      @NonNull TextView filling, @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llCache,
      @NonNull LinearLayout llVersion, @NonNull LinearLayout llYoung,
      @NonNull RelativeLayout rlLogoff, @NonNull LinearLayout settingsContent,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvCache,
      @NonNull TextView tvExit, @NonNull TextView tvTag, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.filling = filling;
    this.llAboutUs = llAboutUs;
    this.llCache = llCache;
    this.llVersion = llVersion;
    this.llYoung = llYoung;
    this.rlLogoff = rlLogoff;
    this.settingsContent = settingsContent;
    this.titleLayout = titleLayout;
    this.tvCache = tvCache;
    this.tvExit = tvExit;
    this.tvTag = tvTag;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent.addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; success returns
    // from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn_switch;
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.filling;
      TextView filling = ViewBindings.findChildViewById(rootView, id);
      if (filling == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_cache;
      LinearLayout llCache = ViewBindings.findChildViewById(rootView, id);
      if (llCache == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.ll_young;
      LinearLayout llYoung = ViewBindings.findChildViewById(rootView, id);
      if (llYoung == null) {
        break missingId;
      }

      id = R.id.rl_logoff;
      RelativeLayout rlLogoff = ViewBindings.findChildViewById(rootView, id);
      if (rlLogoff == null) {
        break missingId;
      }

      id = R.id.settings_content;
      LinearLayout settingsContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because it is only used as the root passed to
      // ViewTitleLayoutBinding.bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new AcSettingBinding((LinearLayout) rootView, btnSwitch, filling, llAboutUs, llCache,
          llVersion, llYoung, rlLogoff, settingsContent, binding_titleLayout, tvCache, tvExit,
          tvTag, tvVersion);
    }
    // id still holds the last id tried, so the message names the first missing view; if tv_tag
    // were absent, it would end with tv_tag's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
