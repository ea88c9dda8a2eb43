/*
 * Gives typed access to the views of the dialog_sharetask layout, a LinearLayout tree with ten
 * required children. The inflate overloads build the tree and hand it to bind; a caller holding an
 * existing tree calls bind directly. bind looks up the children one by one in a fixed order. It
 * returns a finished binding only if all ten are present; otherwise it throws an exception that
 * names the first absent id. The root is not looked up: bind casts it and keeps it for getRoot.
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

public final class DialogSharetaskBinding implements ViewBinding {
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
   * The constructor is private, so every instance comes from bind, which passes it only views it
   * has found.
   */
  private DialogSharetaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadImg, @NonNull ImageView ivClose, @NonNull ImageView ivCode,
      @NonNull ImageView ivThumb, @NonNull LinearLayout llContent,
      @NonNull LinearLayout shareActions, @NonNull ScrollView sharePosterScroll,
      @NonNull TextView title, @NonNull LinearLayout wxCircle, @NonNull LinearLayout wxFriend) {
    this.rootView = rootView;
    this.downloadImg = downloadImg;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.ivThumb = ivThumb;
    this.llContent = llContent;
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
  public static DialogSharetaskBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the view detached and without a parent, so layout parameters in the
    // root element of the XML are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharetaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own LinearLayout,
    // which bind needs. Attachment, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.dialog_sharetask, parent, false);
    // A null parent together with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharetaskBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at the break it holds the id that failed. For
    // example, if downloadImg, iv_close and iv_code are found but iv_thumb is absent, the
    // exception names iv_thumb and no later id is tried.
    int id;
    missingId: {
      id = R.id.downloadImg;
      // The found view is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException rather than taking the break.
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

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException, not with the missing-view message.
      return new DialogSharetaskBinding((LinearLayout) rootView, downloadImg, ivClose, ivCode,
          ivThumb, llContent, shareActions, sharePosterScroll, title, wxCircle, wxFriend);
    }
    // The id number is turned back into its resource name so the message identifies the view.
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
