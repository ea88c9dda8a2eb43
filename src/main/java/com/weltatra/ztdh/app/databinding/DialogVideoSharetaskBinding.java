/*
 * Gives typed access to the views of the dialog_video_sharetask layout, which has a LinearLayout
 * root and eleven required children. These are the views of DialogSharetaskBinding plus a share
 * TextView. The inflate overloads build the tree and pass it to bind. bind checks each child by id
 * in field order and builds the binding only if all are present. If one is absent, bind throws at
 * once with the name of that first absent id.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class DialogVideoSharetaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llContent;

  /**
   * share is the one view this layout has beyond those of DialogSharetaskBinding; it must be
   * present like the rest, or bind fails.
   */
  @NonNull
  public final TextView share;

  @NonNull
  public final LinearLayout shareActions;

  @NonNull
  public final ScrollView sharePosterScroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wxCircle;

  @NonNull
  public final LinearLayout wxFriend;

  /**
   * The constructor is private, so instances come only from bind, after every required view has
   * been found.
   */
  private DialogVideoSharetaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadImg, @NonNull ImageView ivClose, @NonNull ImageView ivCode,
      @NonNull ImageView ivThumb, @NonNull LinearLayout llContent, @NonNull TextView share,
      @NonNull LinearLayout shareActions, @NonNull ScrollView sharePosterScroll,
      @NonNull TextView title, @NonNull LinearLayout wxCircle, @NonNull LinearLayout wxFriend) {
    this.rootView = rootView;
    this.downloadImg = downloadImg;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.ivThumb = ivThumb;
    this.llContent = llContent;
    this.share = share;
    this.shareActions = shareActions;
    this.sharePosterScroll = sharePosterScroll;
    this.title = title;
    this.wxCircle = wxCircle;
    this.wxFriend = wxFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSharetaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so the root's XML layout parameters are not resolved
    // against any container; the caller is responsible for adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSharetaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own top view for bind; with
    // true it would return the parent.
    View root = inflater.inflate(R.layout.dialog_video_sharetask, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSharetaskBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // For example, if the first five views are found but share is absent, the exception names
    // share.
    int id;
    missingId: {
      id = R.id.downloadImg;
      // A view that has this id but another class fails the cast on assignment with
      // ClassCastException instead of taking the break.
      LinearLayout downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // share is looked up after ll_content and before shareActions, so when both share and
      // shareActions are absent, share is the one reported.
      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareActions;
      LinearLayout shareActions = ViewBindings.findChildViewById(rootView, id);
      if (shareActions == null) {
        break missingId;
      }

      id = R.id.sharePosterScroll;
      ScrollView sharePosterScroll = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterScroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wxCircle;
      LinearLayout wxCircle = ViewBindings.findChildViewById(rootView, id);
      if (wxCircle == null) {
        break missingId;
      }

      id = R.id.wxFriend;
      LinearLayout wxFriend = ViewBindings.findChildViewById(rootView, id);
      if (wxFriend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new DialogVideoSharetaskBinding((LinearLayout) rootView, downloadImg, ivClose, ivCode,
          ivThumb, llContent, share, shareActions, sharePosterScroll, title, wxCircle, wxFriend);
    }
    // The id number is turned back into its resource name so the message identifies the absent
    // view; getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
