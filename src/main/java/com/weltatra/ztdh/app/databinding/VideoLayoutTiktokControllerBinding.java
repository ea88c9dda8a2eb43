/*
 * Binds the 36 child views of the video_layout_tiktok_controller layout, whose root is a
 * ConstraintLayout, into public final fields. Among these views are a SeekBar, an
 * ExpandableTextView, an ExpandableIcon and a DYLoadingView. The inflate overloads inflate that
 * layout and pass the root to bind. bind walks the ids one by one and stops at the first absent
 * view. The constructor runs only after all 36 lookups succeed, so every field of a returned
 * binding is non-null.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiaoay.expandabletextview.widget.ExpandableIcon;
import com.jiaoay.expandabletextview.widget.ExpandableTextView;
import com.library.net.view.DYLoadingView;
import com.weltatra.ztdh.app.R;

public final class VideoLayoutTiktokControllerBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beian;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final DYLoadingView dy;

  @NonNull
  public final ExpandableIcon expandableIcon;

  @NonNull
  public final FrameLayout fmContent;

  @NonNull
  public final LinearLayout hotLl;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final ImageView ivClosead;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView playbackSpeed;

  @NonNull
  public final ConstraintLayout rlBanner;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final LinearLayout rlComment;

  @NonNull
  public final RelativeLayout rlForward;

  @NonNull
  public final RelativeLayout rlZan;

  @NonNull
  public final ImageView row;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totleNum;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final TextView tvForwardCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZanCount;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView type2;

  @NonNull
  public final TextView type3;

  @NonNull
  public final LinearLayout typeLl;

  @NonNull
  public final TextView videoListTitle;

  @NonNull
  public final ImageView videoListTypeIv;

  /**
   * Private, so bind is the only way to obtain an instance. Each parameter is stored unchanged in
   * the field of the same name.
   */
  private VideoLayoutTiktokControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beian, @NonNull TextView commentCount, @NonNull DYLoadingView dy,
      @NonNull ExpandableIcon expandableIcon, @NonNull FrameLayout fmContent,
      @NonNull LinearLayout hotLl, @NonNull TextView hotTv, @NonNull ImageView ivClosead,
      @NonNull ImageView ivCollect, @NonNull ImageView ivForward, @NonNull ImageView ivThumb,
      @NonNull ImageView ivZan, @NonNull FrameLayout llTitle, @NonNull ImageView playBtn,
      @NonNull TextView playbackSpeed, @NonNull ConstraintLayout rlBanner,
      @NonNull RelativeLayout rlCollect, @NonNull LinearLayout rlComment,
      @NonNull RelativeLayout rlForward, @NonNull RelativeLayout rlZan, @NonNull ImageView row,
      @NonNull SeekBar seekBar, @NonNull TextView totleNum, @NonNull TextView tvCollectCount,
      @NonNull ExpandableTextView tvDesc, @NonNull TextView tvForwardCount,
      @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull TextView tvZanCount,
      @NonNull TextView type, @NonNull TextView type2, @NonNull TextView type3,
      @NonNull LinearLayout typeLl, @NonNull TextView videoListTitle,
      @NonNull ImageView videoListTypeIv) {
    this.rootView = rootView;
    this.beian = beian;
    this.commentCount = commentCount;
    this.dy = dy;
    this.expandableIcon = expandableIcon;
    this.fmContent = fmContent;
    this.hotLl = hotLl;
    this.hotTv = hotTv;
    this.ivClosead = ivClosead;
    this.ivCollect = ivCollect;
    this.ivForward = ivForward;
    this.ivThumb = ivThumb;
    this.ivZan = ivZan;
    this.llTitle = llTitle;
    this.playBtn = playBtn;
    this.playbackSpeed = playbackSpeed;
    this.rlBanner = rlBanner;
    this.rlCollect = rlCollect;
    this.rlComment = rlComment;
    this.rlForward = rlForward;
    this.rlZan = rlZan;
    this.row = row;
    this.seekBar = seekBar;
    this.totleNum = totleNum;
    this.tvCollectCount = tvCollectCount;
    this.tvDesc = tvDesc;
    this.tvForwardCount = tvForwardCount;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvZanCount = tvZanCount;
    this.type = type;
    this.type2 = type2;
    this.type3 = type3;
    this.typeLl = typeLl;
    this.videoListTitle = videoListTitle;
    this.videoListTypeIv = videoListTypeIv;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to ConstraintLayout, so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false. The root comes
    // back unattached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. A non-null parent only contributes layout
    // params here, and the explicit addView below runs only when attachToParent is true, which
    // then requires that parent.
    View root = inflater.inflate(R.layout.video_layout_tiktok_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so a missing id in
    // the layout surfaces as an exception from inflate as well.
    return bind(root);
  }

  @NonNull
  public static VideoLayoutTiktokControllerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.beian;
      TextView beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      // The inferred type comes from the local's declared class. A view found under R.id.dy with a
      // different class throws a ClassCastException here instead of reaching the missing-id path.
      id = R.id.dy;
      DYLoadingView dy = ViewBindings.findChildViewById(rootView, id);
      if (dy == null) {
        break missingId;
      }

      id = R.id.expandableIcon;
      ExpandableIcon expandableIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableIcon == null) {
        break missingId;
      }

      id = R.id.fmContent;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      id = R.id.hotLl;
      LinearLayout hotLl = ViewBindings.findChildViewById(rootView, id);
      if (hotLl == null) {
        break missingId;
      }

      id = R.id.hotTv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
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

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playback_speed;
      TextView playbackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed == null) {
        break missingId;
      }

      // This lookup searches the whole tree under the root, so a nested ConstraintLayout is found
      // the same way as the leaf views.
      id = R.id.rl_banner;
      ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rlCollect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rlComment;
      LinearLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlForward;
      RelativeLayout rlForward = ViewBindings.findChildViewById(rootView, id);
      if (rlForward == null) {
        break missingId;
      }

      id = R.id.rlZan;
      RelativeLayout rlZan = ViewBindings.findChildViewById(rootView, id);
      if (rlZan == null) {
        break missingId;
      }

      id = R.id.row;
      ImageView row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The variable's declared type must match the class used for this id in the layout. Changing
      // one without the other breaks binding at runtime, not at compile time.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totleNum;
      TextView totleNum = ViewBindings.findChildViewById(rootView, id);
      if (totleNum == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // R.id.tv_title is resolved only under this root. Sharing the id with other layouts does not
      // affect which view is returned.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zan_count;
      TextView tvZanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvZanCount == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type2;
      TextView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      TextView type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.typeLl;
      LinearLayout typeLl = ViewBindings.findChildViewById(rootView, id);
      if (typeLl == null) {
        break missingId;
      }

      id = R.id.videoListTitle;
      TextView videoListTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoListTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every one of the 36 views was
      // found.
      id = R.id.videoListTypeIv;
      ImageView videoListTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (videoListTypeIv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Many arguments are
      // TextViews or ImageViews, so a swap between same-typed positions would compile but wire
      // fields to the wrong views. The argument list must stay in the constructor's order.
      return new VideoLayoutTiktokControllerBinding((ConstraintLayout) rootView, beian,
          commentCount, dy, expandableIcon, fmContent, hotLl, hotTv, ivClosead, ivCollect,
          ivForward, ivThumb, ivZan, llTitle, playBtn, playbackSpeed, rlBanner, rlCollect,
          rlComment, rlForward, rlZan, row, seekBar, totleNum, tvCollectCount, tvDesc,
          tvForwardCount, tvMore, tvTitle, tvZanCount, type, type2, type3, typeLl, videoListTitle,
          videoListTypeIv);
    }
    // id always holds the id of the lookup that failed, since each assignment precedes its lookup.
    // For example, a missing seekBar after all earlier views were found yields a message ending in
    // id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
