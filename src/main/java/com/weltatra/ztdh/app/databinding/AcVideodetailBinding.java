/*
 * Wraps the inflated video-detail screen layout and hands callers typed, non-null references to
 * its nineteen child views so they never call findViewById themselves. Callers get an instance
 * either from inflate, which inflates the layout and then delegates to bind, or from bind directly
 * on an already inflated view. bind resolves every child in one fixed order and fails with a
 * NullPointerException naming the first id it cannot find. The result is immutable: all fields are
 * final and are set once by the private constructor.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.util.ForegroundVideoView;

public final class AcVideodetailBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, returned by getRoot(). bind fills it by casting the view it is
   * handed, so that view must itself be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivClosead;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView memberMovieDownload;

  /**
   * The only view typed as an app class rather than a platform or AndroidX widget, so the layout
   * must declare exactly this type under the player id.
   */
  @NonNull
  public final ForegroundVideoView player;

  @NonNull
  public final RecyclerView recommendRecyclerview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout rlBanner;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final RecyclerView source;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private AcVideodetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull ImageView ivClosead, @NonNull ImageView ivCollect, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llIntroduce, @NonNull LinearLayout llShare,
      @NonNull TextView memberMovieDownload, @NonNull ForegroundVideoView player,
      @NonNull RecyclerView recommendRecyclerview, @NonNull RecyclerView recyclerview,
      @NonNull ConstraintLayout rlBanner, @NonNull NestedScrollView scrollContent,
      @NonNull RecyclerView source, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.content = content;
    this.ivClosead = ivClosead;
    this.ivCollect = ivCollect;
    this.llCollect = llCollect;
    this.llContent = llContent;
    this.llCount = llCount;
    this.llIntroduce = llIntroduce;
    this.llShare = llShare;
    this.memberMovieDownload = memberMovieDownload;
    this.player = player;
    this.recommendRecyclerview = recommendRecyclerview;
    this.recyclerview = recyclerview;
    this.rlBanner = rlBanner;
    this.scrollContent = scrollContent;
    this.source = source;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind was given, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static AcVideodetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so any layout_
    // attributes on the layout's root element have no effect on the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcVideodetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching LayoutParams from the root's layout_
    // attributes, and false stops it attaching the view so that attachment happens only in the
    // explicit step below.
    View root = inflater.inflate(R.layout.ac_videodetail, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcVideodetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. For
    // example, if content is found but iv_closead is not, id stays R.id.iv_closead and the error
    // names that view. Lookups search the descendants of rootView.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_introduce;
      LinearLayout llIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.member_movie_download;
      TextView memberMovieDownload = ViewBindings.findChildViewById(rootView, id);
      if (memberMovieDownload == null) {
        break missingId;
      }

      id = R.id.player;
      ForegroundVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.recommendRecyclerview;
      RecyclerView recommendRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.source;
      RecyclerView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      return new AcVideodetailBinding((ConstraintLayout) rootView, content, ivClosead, ivCollect,
          llCollect, llContent, llCount, llIntroduce, llShare, memberMovieDownload, player,
          recommendRecyclerview, recyclerview, rlBanner, scrollContent, source, tvCount, tvName,
          tvType);
    }
    // Turns the numeric id into its resource name so the exception message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
