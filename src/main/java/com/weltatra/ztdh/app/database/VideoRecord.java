package com.weltatra.ztdh.app.database;

import org.litepal.crud.LitePalSupport;

/** The stored playback position of one video or episode, so playback can resume where it stopped. */
public class VideoRecord extends LitePalSupport {
    private int videoId;
    private long duration;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
