package com.weltatra.ztdh.app.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatra.ztdh.app.activity.video.ActionRunnable;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The series player's controller: DKPlayer's standard controller with an overlay line for short
 * notices (such as a skipped intro) that hides itself again.
 */
public class YJStandardVideoController extends StandardVideoController {
    /** Kind of the ActionRunnable that hides the overlay. */
    public static final int HIDE_OVERLAY_KIND = 29;
    public static final long OVERLAY_MILLIS = 2000L;

    public TextView overlayView;

    public YJStandardVideoController(Context context) {
        super(context);
        overlayView = new TextView(context);
        overlayView.setTextColor(Color.WHITE);
        overlayView.setBackgroundColor(0x99000000);
        overlayView.setVisibility(View.GONE);
        addView(overlayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void showOverlay(String text) {
        overlayView.setText(text);
        overlayView.setVisibility(View.VISIBLE);
        postDelayed(new ActionRunnable(this, HIDE_OVERLAY_KIND), OVERLAY_MILLIS);
    }
}
