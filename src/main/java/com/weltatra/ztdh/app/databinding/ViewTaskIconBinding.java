/*
 * Wraps the view_task_icon layout, whose root is a FrameLayout, and holds direct references to its
 * four required children: a CircleProgressBar, two ImageViews and a TextView. Callers either use
 * an inflate overload, which inflates the layout and passes it to bind, or call bind directly on a
 * view already inflated from that layout. getRoot then returns that root for adding to a
 * hierarchy.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.CircleProgressBar;

public final class ViewTaskIconBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final CircleProgressBar circle;
   @NonNull
   public final ImageView close;
   @NonNull
   public final ImageView gotoFl;
   @NonNull
   public final TextView rewardStatus;

   private ViewTaskIconBinding(@NonNull FrameLayout rootView, @NonNull CircleProgressBar circle, @NonNull ImageView close, @NonNull ImageView gotoFl, @NonNull TextView rewardStatus) {
      this.rootView = rootView;
      this.circle = circle;
      this.close = close;
      this.gotoFl = gotoFl;
      this.rewardStatus = rewardStatus;
   }

   @NonNull
   public static ViewTaskIconBinding bind(@NonNull View view) {
      int id = R.id.circle;
      CircleProgressBar circleView = (CircleProgressBar)ViewBindings.findChildViewById(view, id);
      if (circleView != null) {
         id = R.id.close;
         ImageView closeView = (ImageView)ViewBindings.findChildViewById(view, id);
         if (closeView != null) {
            id = R.id.gotoFl;
            ImageView gotoView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (gotoView != null) {
               id = R.id.rewardStatus;
               TextView statusView = (TextView)ViewBindings.findChildViewById(view, id);
               if (statusView != null) {
                  return new ViewTaskIconBinding((FrameLayout)view, circleView, closeView, gotoView, statusView);
               }
            }
         }
      }

      // id still holds the ID whose lookup failed, so the message names the first missing child
      // rather than the last one checked.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewTaskIconBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ViewTaskIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false returns the inflated root itself, which bind needs.
      // When attachToParent is true, parent must be non-null or addView throws.
      View view = inflater.inflate(R.layout.view_task_icon, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
