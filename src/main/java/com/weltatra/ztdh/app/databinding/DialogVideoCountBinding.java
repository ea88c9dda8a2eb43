/*
 * Gives typed access to the fifteen required views of the dialog_video_count layout, which has a
 * ConstraintLayout root. They include an ExpandableTextView, an ExpandableIcon and a RecyclerView.
 * The inflate overloads create the tree and defer to bind. bind looks up each child by id in the
 * order the fields are declared and builds the binding only if every lookup succeeds. If one
 * fails, it throws with the name of the first absent id and returns no partly filled binding.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiaoay.expandabletextview.widget.ExpandableIcon;
import com.jiaoay.expandabletextview.widget.ExpandableTextView;
import com.weltatra.ztdh.app.R;

/**
 * All fields are final and set once in the constructor, so a binding always refers to the views of
 * the tree it was bound to.
 */
public final class DialogVideoCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ExpandableTextView and ExpandableIcon come from a library, but bind finds them and checks
   * their type like any other view.
   */
  @NonNull
  public final ExpandableTextView desc;

  @NonNull
  public final RecyclerView dialogcountRecyclerview;

  @NonNull
  public final ExpandableIcon expandableIcon;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivDao;

  @NonNull
  public final ImageView ivDialogcountsclose;

  @NonNull
  public final LinearLayout llDao;

  @NonNull
  public final TextView memberDownloadCurrent;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLl;

  @NonNull
  public final TextView totleNum;

  @NonNull
  public final TextView tvDao;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView type2;

  @NonNull
  public final LinearLayout typeLl;

  /**
   * The constructor is private; bind calls it once, after all fifteen lookups, so no field is ever
   * null.
   */
  private DialogVideoCountBinding(@NonNull ConstraintLayout rootView, @NonNull ExpandableTextView desc,
      @NonNull RecyclerView dialogcountRecyclerview, @NonNull ExpandableIcon expandableIcon,
      @NonNull ImageView img, @NonNull ImageView ivDao, @NonNull ImageView ivDialogcountsclose,
      @NonNull LinearLayout llDao, @NonNull TextView memberDownloadCurrent,
      @NonNull TextView title, @NonNull RelativeLayout titleLl, @NonNull TextView totleNum,
      @NonNull TextView tvDao, @NonNull TextView type, @NonNull TextView type2,
      @NonNull LinearLayout typeLl) {
    this.rootView = rootView;
    this.desc = desc;
    this.dialogcountRecyclerview = dialogcountRecyclerview;
    this.expandableIcon = expandableIcon;
    this.img = img;
    this.ivDao = ivDao;
    this.ivDialogcountsclose = ivDialogcountsclose;
    this.llDao = llDao;
    this.memberDownloadCurrent = memberDownloadCurrent;
    this.title = title;
    this.titleLl = titleLl;
    this.totleNum = totleNum;
    this.tvDao = tvDao;
    this.type = type;
    this.type2 = type2;
    this.typeLl = typeLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against any container;
    // the caller sizes or attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own
    // ConstraintLayout; with true it would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.dialog_video_count, parent, false);
    // Attaching by hand with addView keeps the returned binding rooted at the inflated view; a
    // null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCountBinding bind(@NonNull View rootView) {
    // id records the id tried most recently, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // The lookup searches below rootView and returns null when nothing matches, which sends
      // control to the throw after the block.
      id = R.id.desc;
      ExpandableTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent. For example, if
      // desc is found but both dialogcountRecyclerview and title are absent, the message names
      // dialogcountRecyclerview, because title is never reached.
      id = R.id.dialogcountRecyclerview;
      RecyclerView dialogcountRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogcountRecyclerview == null) {
        break missingId;
      }

      id = R.id.expandableIcon;
      ExpandableIcon expandableIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableIcon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_dao;
      ImageView ivDao = ViewBindings.findChildViewById(rootView, id);
      if (ivDao == null) {
        break missingId;
      }

      id = R.id.iv_dialogcountsclose;
      ImageView ivDialogcountsclose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogcountsclose == null) {
        break missingId;
      }

      id = R.id.ll_dao;
      LinearLayout llDao = ViewBindings.findChildViewById(rootView, id);
      if (llDao == null) {
        break missingId;
      }

      id = R.id.member_download_current;
      TextView memberDownloadCurrent = ViewBindings.findChildViewById(rootView, id);
      if (memberDownloadCurrent == null) {
        break missingId;
      }

      // Each result is cast to its declared type on assignment, so a title id on a view that is
      // not a TextView throws ClassCastException, not the missing-view exception.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLl;
      RelativeLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.totleNum;
      TextView totleNum = ViewBindings.findChildViewById(rootView, id);
      if (totleNum == null) {
        break missingId;
      }

      id = R.id.tv_dao;
      TextView tvDao = ViewBindings.findChildViewById(rootView, id);
      if (tvDao == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // type and type2 are separate ids and two separate lookups; each must be present on its own.
      id = R.id.type2;
      TextView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.typeLl;
      LinearLayout typeLl = ViewBindings.findChildViewById(rootView, id);
      if (typeLl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all fifteen views are found, so a
      // wrong root type surfaces as ClassCastException at this point.
      return new DialogVideoCountBinding((ConstraintLayout) rootView, desc, dialogcountRecyclerview,
          expandableIcon, img, ivDao, ivDialogcountsclose, llDao, memberDownloadCurrent, title,
          titleLl, totleNum, tvDao, type, type2, typeLl);
    }
    // getResourceName turns the numeric id into package:type/name text for the exception message;
    // it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
