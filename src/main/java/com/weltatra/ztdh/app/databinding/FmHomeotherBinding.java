/*
 * Binds a home channel page (fm_homeother): its row of sub-types and its list, whose margins the
 * code adjusts. bind looks each view up by id and throws, naming the first id that is missing, so
 * a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Instances come only from bind; both lists are public final RecyclerView fields.
 */
public final class FmHomeotherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the id recyvlerview as spelled in the layout, which bind looks up.
   */
  @NonNull
  public final RecyclerView recyvlerview;

  @NonNull
  public final RecyclerView rvChild;

  /**
   * Stores the two lists found by bind, unchecked.
   */
  private FmHomeotherBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyvlerview, @NonNull RecyclerView rvChild) {
    this.rootView = rootView;
    this.recyvlerview = recyvlerview;
    this.rvChild = rvChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeotherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout attributes unresolved until it is added to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeotherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the root of fm_homeother itself, with
    // layout params built for the given parent if there is one.
    View root = inflater.inflate(R.layout.fm_homeother, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeotherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both fields have the same class, so the cast cannot tell them apart; only the ids
      // recyvlerview and rv_child decide which list lands in which field.
      id = R.id.recyvlerview;
      RecyclerView recyvlerview = ViewBindings.findChildViewById(rootView, id);
      if (recyvlerview == null) {
        break missingId;
      }

      // Checked after recyvlerview, so when both are missing the message names recyvlerview.
      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; a root of another class
      // throws ClassCastException.
      return new FmHomeotherBinding((LinearLayout) rootView, recyvlerview, rvChild);
    }
    // Reached only after a break, so id holds the missing one; getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
