/*
 * Pauses Glide image requests for VideoTypeListActivity while its list settles after a fling
 * (state 2, SCROLL_STATE_SETTLING). Requests resume when scrolling stops (state 0,
 * SCROLL_STATE_IDLE). Dragging (state 1) leaves requests as they are.
 */
package com.weltatra.ztdh.app.activity.video;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoTypeScrollListener extends RecyclerView.OnScrollListener {
    public final VideoTypeListActivity activity;

    public VideoTypeScrollListener(VideoTypeListActivity videoTypeListActivity) {
        this.activity = videoTypeListActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        VideoTypeListActivity videoTypeListActivity = this.activity;
        if (i == 2) {
            com.bumptech.glide.Glide.with(videoTypeListActivity).pauseRequests();
        } else if (i == 0) {
            com.bumptech.glide.Glide.with(videoTypeListActivity).resumeRequests();
        }
    }
}
