/*
 * Binds the local video home (fragment_local_home): the ViewPager and, over it, the tab labels with
 * their underlines. bind looks each view up by id and throws, naming the first id that is missing,
 * so a binding never holds a null view.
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
import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.R;

/**
 * Holds seven views of one inflated fragment_local_home tree, set once by bind through the private
 * constructor.
 */
public final class FragmentLocalHomeBinding implements ViewBinding {
  /**
   * FrameLayout root, cast in bind; any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class under csj_hot satisfies bind.
   */
  @NonNull
  public final View csjHot;

  @NonNull
  public final TextView csjTv;

  @NonNull
  public final TextView goodTv;

  @NonNull
  public final TextView hotTv;

  /**
   * lineGood and lineHot are plain Views too; bind checks only that they are present, not their
   * class.
   */
  @NonNull
  public final View lineGood;

  @NonNull
  public final View lineHot;

  /**
   * Classic ViewPager; the view under view_pager must be one for bind to accept it.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentLocalHomeBinding(@NonNull FrameLayout rootView, @NonNull View csjHot,
      @NonNull TextView csjTv, @NonNull TextView goodTv, @NonNull TextView hotTv,
      @NonNull View lineGood, @NonNull View lineHot, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.csjHot = csjHot;
    this.csjTv = csjTv;
    this.goodTv = goodTv;
    this.hotTv = hotTv;
    this.lineGood = lineGood;
    this.lineHot = lineHot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root; attaching, when asked, happens next.
    View root = inflater.inflate(R.layout.fragment_local_home, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Seven checks in this order: csj_hot, csj_tv, good_tv, hot_tv, line_good, line_hot,
      // view_pager; the first missing one is reported.
      id = R.id.csj_hot;
      View csjHot = ViewBindings.findChildViewById(rootView, id);
      if (csjHot == null) {
        break missingId;
      }

      id = R.id.csj_tv;
      TextView csjTv = ViewBindings.findChildViewById(rootView, id);
      if (csjTv == null) {
        break missingId;
      }

      id = R.id.good_tv;
      TextView goodTv = ViewBindings.findChildViewById(rootView, id);
      if (goodTv == null) {
        break missingId;
      }

      id = R.id.hot_tv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      id = R.id.line_good;
      View lineGood = ViewBindings.findChildViewById(rootView, id);
      if (lineGood == null) {
        break missingId;
      }

      id = R.id.line_hot;
      View lineHot = ViewBindings.findChildViewById(rootView, id);
      if (lineHot == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLocalHomeBinding((FrameLayout) rootView, csjHot, csjTv, goodTv, hotTv,
          lineGood, lineHot, viewPager);
    }
    // Converts the int id to its package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
