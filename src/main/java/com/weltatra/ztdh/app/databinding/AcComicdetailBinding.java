/*
 * Binds the comic detail screen (ac_comicdetail): title bar, the content area the loading states
 * wrap, cover, title, type, score, readers, tag row, expandable description, the read button, the
 * recommendation grid and the banner ad area. bind looks each view up by id and throws, naming the
 * first id that is missing, so a binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.ExpandTextView;

/**
 * Instances are made only by bind, through the private constructor, so every public field refers
 * to a view found under the same root. The fields are final and are never reassigned after
 * construction.
 */
public final class AcComicdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout fmContent;

  @NonNull
  public final ImageView ivClosead;

  @NonNull
  public final ImageView ivThemb;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout rlBanner;

  /**
   * Holds the nested binding that ViewTitleLayoutBinding.bind builds from the title_layout view,
   * not that view itself, so the title's own child views are reached through this object.
   */
  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  /**
   * Typed as ExpandTextView, so the view at tv_desc must be that class. A plain TextView with this
   * id passes the null check in bind but fails with a ClassCastException when it is assigned.
   */
  @NonNull
  public final ExpandTextView tvDesc;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final LinearLayout typeContainer;

  private AcComicdetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout fmContent, @NonNull ImageView ivClosead, @NonNull ImageView ivThemb,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout rlBanner,
      @NonNull ViewTitleLayoutBinding titleLayout, @NonNull ExpandTextView tvDesc,
      @NonNull TextView tvPerson, @NonNull TextView tvScore, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvWatch, @NonNull LinearLayout typeContainer) {
    this.rootView = rootView;
    this.content = content;
    this.fmContent = fmContent;
    this.ivClosead = ivClosead;
    this.ivThemb = ivThemb;
    this.recyclerview = recyclerview;
    this.rlBanner = rlBanner;
    this.titleLayout = titleLayout;
    this.tvDesc = tvDesc;
    this.tvPerson = tvPerson;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvWatch = tvWatch;
    this.typeContainer = typeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcComicdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflater no parent to resolve the root's layout_ attributes
    // against, so those attributes are ignored for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcComicdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. The inflater never
    // attaches the root; that is left to the step below.
    View root = inflater.inflate(R.layout.ac_comicdetail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException despite the @Nullable annotation.
      parent.addView(root);
    }
    // bind runs after the root has been added, so when an id is missing the exception is thrown
    // with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static AcComicdetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each check breaks out before reassigning it, so
    // after the block it names the view that was not found.
    int id;
    // The labeled block ends in a return, so the throw below is reached only through one of the
    // breaks.
    missingId: {
      id = R.id.content;
      // findChildViewById is generic, so its result is cast to the type of the local. It returns
      // null when no child view carries the id.
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      id = R.id.iv_closead;
      ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
      if (ivClosead == null) {
        break missingId;
      }

      id = R.id.iv_themb;
      ImageView ivThemb = ViewBindings.findChildViewById(rootView, id);
      if (ivThemb == null) {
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

      id = R.id.title_layout;
      // Fetched as a plain View because only the binding built from it is kept.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Converted right after its check and before the later lookups. An exception thrown inside
      // ViewTitleLayoutBinding.bind therefore leaves bind before tv_desc and the rest are checked.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_desc;
      ExpandTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.type_container;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. If it is not a LinearLayout, this
      // throws a ClassCastException rather than the missing-id error.
      return new AcComicdetailBinding((LinearLayout) rootView, content, fmContent, ivClosead,
          ivThemb, recyclerview, rlBanner, binding_titleLayout, tvDesc, tvPerson, tvScore, tvTitle,
          tvType, tvWatch, typeContainer);
    }
    // Example: if both tv_score and tv_title are absent, the break happens at tv_score and id
    // still holds R.id.tv_score. getResourceName then yields a name of the form
    // package:id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
