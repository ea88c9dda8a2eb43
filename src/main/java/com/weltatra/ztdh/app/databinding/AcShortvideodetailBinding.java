/*
 * Binds the drama player screen (ac_shortvideodetail): the content container the drama widget goes
 * into, the included title bar, the like, collect and share buttons with their counts, the more
 * button, the filing line, the control group that hides while playing, the full-screen image ad
 * with its close and skip buttons, and the banner ad area. bind looks each view up by id and
 * throws, naming the first id that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds nineteen views of the drama player screen under a ConstraintLayout root. Every field is
 * non-null after bind, and the constructor is private.
 */
public final class AcShortvideodetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beian;

  @NonNull
  public final FrameLayout flImageAd;

  @NonNull
  public final FrameLayout fmContent;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivClosead;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivImageAd;

  @NonNull
  public final ImageView ivZan;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of every view it references in the layout.
   */
  @NonNull
  public final Group playGroup;

  /**
   * A nested ConstraintLayout, separate from the root one.
   */
  @NonNull
  public final ConstraintLayout rlBanner;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlForward;

  @NonNull
  public final RelativeLayout rlZan;

  /**
   * Binding of the included title bar, held under the name title; its views are reached through
   * this object.
   */
  @NonNull
  public final ViewTitleLayoutBinding title;

  @NonNull
  public final TextView tvAdSkip;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvForwardCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvZanCount;

  /**
   * Twenty arguments go by position, with many shared types (six TextViews, five ImageViews, three
   * RelativeLayouts, two FrameLayouts). The order here and in bind must stay in step, or views end
   * up in the wrong fields without a compile error.
   */
  private AcShortvideodetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView beian,
      @NonNull FrameLayout flImageAd, @NonNull FrameLayout fmContent, @NonNull ImageView ivAdClose,
      @NonNull ImageView ivClosead, @NonNull ImageView ivCollect, @NonNull ImageView ivImageAd,
      @NonNull ImageView ivZan, @NonNull Group playGroup, @NonNull ConstraintLayout rlBanner,
      @NonNull RelativeLayout rlCollect, @NonNull RelativeLayout rlForward,
      @NonNull RelativeLayout rlZan, @NonNull ViewTitleLayoutBinding title,
      @NonNull TextView tvAdSkip, @NonNull TextView tvCollectCount,
      @NonNull TextView tvForwardCount, @NonNull TextView tvMore, @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.beian = beian;
    this.flImageAd = flImageAd;
    this.fmContent = fmContent;
    this.ivAdClose = ivAdClose;
    this.ivClosead = ivClosead;
    this.ivCollect = ivCollect;
    this.ivImageAd = ivImageAd;
    this.ivZan = ivZan;
    this.playGroup = playGroup;
    this.rlBanner = rlBanner;
    this.rlCollect = rlCollect;
    this.rlForward = rlForward;
    this.rlZan = rlZan;
    this.title = title;
    this.tvAdSkip = tvAdSkip;
    this.tvCollectCount = tvCollectCount;
    this.tvForwardCount = tvForwardCount;
    this.tvMore = tvMore;
    this.tvZanCount = tvZanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns a ConstraintLayout, the type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static AcShortvideodetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShortvideodetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent's layout params apply, and leaves the attach to the flag.
    View root = inflater.inflate(R.layout.ac_shortvideodetail, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShortvideodetailBinding bind(@NonNull View rootView) {
    int id;
    // id carries the current lookup's id out of the labeled block. The nineteen lookups run in
    // alphabetical order of id names, from beian to tv_zan_count, and the first missing one in
    // that order is reported.
    missingId: {
      id = R.id.beian;
      TextView beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.fl_image_ad;
      FrameLayout flImageAd = ViewBindings.findChildViewById(rootView, id);
      if (flImageAd == null) {
        break missingId;
      }

      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.iv_closead;
      ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
      if (ivClosead == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_image_ad;
      ImageView ivImageAd = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAd == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.play_group;
      // Group is a View subclass, so it is found and null-checked like any other child.
      Group playGroup = ViewBindings.findChildViewById(rootView, id);
      if (playGroup == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_forward;
      RelativeLayout rlForward = ViewBindings.findChildViewById(rootView, id);
      if (rlForward == null) {
        break missingId;
      }

      id = R.id.rl_zan;
      RelativeLayout rlZan = ViewBindings.findChildViewById(rootView, id);
      if (rlZan == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View and wrapped by the title bar's own bind. A failure there propagates
      // before tv_ad_skip and the later ids are checked.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      ViewTitleLayoutBinding binding_title = ViewTitleLayoutBinding.bind(title);

      id = R.id.tv_ad_skip;
      TextView tvAdSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSkip == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_forward_count;
      TextView tvForwardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardCount == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_zan_count;
      TextView tvZanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvZanCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The cast requires a ConstraintLayout
      // root, or it throws a ClassCastException.
      return new AcShortvideodetailBinding((ConstraintLayout) rootView, beian, flImageAd, fmContent,
          ivAdClose, ivClosead, ivCollect, ivImageAd, ivZan, playGroup, rlBanner, rlCollect,
          rlForward, rlZan, binding_title, tvAdSkip, tvCollectCount, tvForwardCount, tvMore,
          tvZanCount);
    }
    // For example, if only iv_zan is missing, lookups stop there and the message names
    // package:id/iv_zan, since id was set to R.id.iv_zan just before.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
