/*
 * Extends DKPlayer's PrepareView with a centred spinner that starts hidden. setLoading shows or
 * hides the spinner and makes the whole view visible when loading starts.
 */
package com.weltatra.ztdh.app.video;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import xyz.doikki.videocontroller.component.PrepareView;

/** The cover shown before playback, with a spinner while a source or episode is loading. */
public class YJPrepareView extends PrepareView {
    public Activity currentActivity;
    /**
     * Added over the cover in the middle; hidden until setLoading(true).
     */
    public final ProgressBar loadingBar;
    public boolean loading;

    public YJPrepareView(Context context) {
        super(context);
        loadingBar = new ProgressBar(context);
        loadingBar.setVisibility(View.GONE);
        addView(loadingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Turning loading off hides only the spinner and leaves the view's own visibility
        // unchanged.
        if (loading) {
            setVisibility(View.VISIBLE);
        }
    }
}
