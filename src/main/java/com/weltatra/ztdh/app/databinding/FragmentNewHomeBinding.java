/*
 * Binds the home short-drama page (fragment_new_home): title, type, episode count, the expandable
 * description and more button, the like, collect and share counts, the filing line and the group of
 * controls that hide while playing. bind looks each view up by id and throws, naming the first id
 * that is missing, so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiaoay.expandabletextview.widget.ExpandableTextView;
import com.weltatra.ztdh.app.R;

/**
 * Holds the twelve views of one inflated fragment_new_home tree; all are final and set once by
 * bind through the private constructor.
 */
public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * ConstraintLayout root; bind casts to it, so another root type throws ClassCastException, and
   * the Group below resolves its referenced views through this ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beian;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivZan;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
   * references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group playGroup;

  @NonNull
  public final TextView totleNum;

  @NonNull
  public final TextView tvCollectCount;

  /**
   * An ExpandableTextView from the com.jiaoay library rather than a plain TextView; bind requires
   * the view under tv_desc to be that class.
   */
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

  private FragmentNewHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView beian,
      @NonNull ImageView ivCollect, @NonNull ImageView ivZan, @NonNull Group playGroup,
      @NonNull TextView totleNum, @NonNull TextView tvCollectCount,
      @NonNull ExpandableTextView tvDesc, @NonNull TextView tvForwardCount,
      @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull TextView tvZanCount,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.beian = beian;
    this.ivCollect = ivCollect;
    this.ivZan = ivZan;
    this.playGroup = playGroup;
    this.totleNum = totleNum;
    this.tvCollectCount = tvCollectCount;
    this.tvDesc = tvDesc;
    this.tvForwardCount = tvForwardCount;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvZanCount = tvZanCount;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root, which bind needs; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that failed.
    int id;
    missingId: {
      // Twelve lookups run in field order, beian first and type last, so with several ids missing
      // the message names the earliest one.
      id = R.id.beian;
      // findChildViewById is generic, and the cast happens at this assignment, so a view of
      // another class under an id throws ClassCastException instead of being reported as missing.
      TextView beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.play_group;
      Group playGroup = ViewBindings.findChildViewById(rootView, id);
      if (playGroup == null) {
        break missingId;
      }

      id = R.id.totle_num;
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

      return new FragmentNewHomeBinding((ConstraintLayout) rootView, beian, ivCollect, ivZan,
          playGroup, totleNum, tvCollectCount, tvDesc, tvForwardCount, tvMore, tvTitle, tvZanCount,
          type);
    }
    // getResourceName gives the package:id/name form of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
