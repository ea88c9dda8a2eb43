package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.library.net.bean.CountBean;

import java.util.Map;

/**
 * Play events of the drama screen's player (kind 0): the playing episode, its length for the
 * watch record, the episode list for the sheet, the like counts, and an image ad every adInterval
 * episodes.
 */
public final class CsjPlayListener extends IDJXDramaListener {
    public final CSJShortVideoDetailActivity activity;
    public final int kind;

    public CsjPlayListener(CSJShortVideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDJXVideoPlay(Map<String, Object> map) {
        activity.episodeIndex = Integer.parseInt(String.valueOf(map.get("index")));
        activity.videoId = (int) Long.parseLong(String.valueOf(map.get("group_id")));
        int total = Integer.parseInt(String.valueOf(map.get("total")));
        if (activity.pendingList.size() != total) {
            activity.pendingList.clear();
            for (int i = 0; i < total; i++) {
                CountBean bean = new CountBean();
                bean.setIndex(i);
                bean.setTitle("第" + (i + 1) + "集");
                activity.pendingList.add(bean);
            }
        }
        activity.fadeOutEnabled = true;
        activity.startFadeIn();
        activity.startFadeOut();
        activity.getPraise();
        if (activity.adInterval > 0 && activity.episodeIndex - activity.lastEpisodeIndex >= activity.adInterval) {
            CSJShortVideoDetailActivity.showImageAd(activity);
        }
    }

    @Override
    public void onDurationChange(long duration) {
        activity.duration = duration;
    }
}
