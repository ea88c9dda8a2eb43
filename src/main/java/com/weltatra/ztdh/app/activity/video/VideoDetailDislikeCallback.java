/*
 * Reacts to the user choosing a dislike reason on VideoDetailActivity's banner ad by notifying the
 * activity, then clearing and hiding the banner container.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 视频详情 - 穿山甲横幅广告不喜欢回调
 * onShow 为空操作
 */
public final class VideoDetailDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final VideoDetailActivity activity;

    public VideoDetailDislikeCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int index, String name, boolean enforce) {
        VideoDetailActivity.onBannerDislike(activity);
        // Removing the child views as well as hiding the container means the disliked ad is not
        // shown again if the container is later made visible.
        VideoDetailActivity.bindingOf(activity).rlBanner.removeAllViews();
        VideoDetailActivity.viewBindingOf(activity).rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
    }
}
