/*
 * A DKPlayer VodControlView that also passes every progress update to an optional
 * ProgressChangeListener.
 */
package com.weltatra.ztdh.app.video;

import android.content.Context;

import xyz.doikki.videocontroller.component.VodControlView;

/** The series player's seek bar; each progress tick is also reported to the listener. */
public class YJVodControlView extends VodControlView {

    public interface ProgressChangeListener {
        void onProgressChanged(int duration, int position);
    }

    public ProgressChangeListener progressChangeListener;

    public YJVodControlView(Context context) {
        super(context);
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }

    @Override
    public void setProgress(int duration, int position) {
        // The parent updates the bar first, then the listener gets the same duration and position.
        // With no listener set, only the bar is updated.
        super.setProgress(duration, position);
        if (progressChangeListener != null) {
            progressChangeListener.onProgressChanged(duration, position);
        }
    }
}
