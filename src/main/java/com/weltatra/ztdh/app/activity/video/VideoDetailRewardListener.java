/*
 * Tracks a reward video played from VideoDetailActivity and forwards each SDK event to a matching
 * static handler on the activity. The rewarded flag links two callbacks. When a verified reward
 * arrives, onRewardArrived sets the flag, stores the current time under "movie_ad_time" and
 * reports the view. onAdClose then removes the watch-ad overlay and resumes playback. The flag is
 * not reset anywhere in this class.
 */
package com.weltatra.ztdh.app.activity.video;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.weltatra.ztdh.app.video.YJStandardVideoController;
import com.tencent.mmkv.MMKV;

import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * 视频详情 - 穿山甲激励视频回调
 */
public final class VideoDetailRewardListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final VideoDetailActivity activity;
    public boolean rewarded;

    public VideoDetailRewardListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        VideoDetailActivity.onRewardAdShow(activity);
    }

    @Override
    public void onAdVideoBarClick() {
        VideoDetailActivity.onRewardAdBarClick(activity);
    }

    @Override
    public void onAdClose() {
        VideoDetailActivity.onRewardAdClose(activity);
        if (this.rewarded) {
            // The overlay is deactivated and detached from the controller before the activity
            // drops its reference, because that reference is how the component is found.
            activity.getWacthAdView().setAdState(false, 0, null);
            // 从播放器控制器中移除看广告组件
            YJStandardVideoController controller = activity.getController();
            IControlComponent component = activity.getWacthAdView();
            controller.removeView(component.getView());
            controller.removeControlComponent(component);
            activity.setWacthAdView(null);
            activity.resumeProgress();
        }
    }

    @Override
    public void onVideoComplete() {
        VideoDetailActivity.onRewardVideoComplete(activity);
    }

    @Override
    public void onVideoError() {
        VideoDetailActivity.onRewardVideoError(activity);
    }

    @Override
    public void onRewardVerify(boolean verified, int amount, String name, int code, String reason) {
        VideoDetailActivity.onRewardVerified(activity);
    }

    @Override
    public void onRewardArrived(boolean verified, int amount, Bundle extras) {
        VideoDetailActivity.onRewardAdArrived(activity);
        if (verified) {
            this.rewarded = true;
            com.bumptech.glide.AppHelpers.toast(VideoDetailActivity.contextOf(activity), "奖励已领取");
            VideoDetailActivity.reportWatchAd(activity);
            // VideoDetailActivityConsumer compares this timestamp against the reshow interval. An
            // unverified reward leaves the next ad check unchanged.
            MMKV.defaultMMKV().putLong("movie_ad_time", System.currentTimeMillis());
        }
    }

    @Override
    public void onSkippedVideo() {
        VideoDetailActivity.onRewardAdSkipped(activity);
    }
}
