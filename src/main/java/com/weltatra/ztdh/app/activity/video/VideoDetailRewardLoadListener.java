/*
 * Handles the load of a reward video for VideoDetailActivity; every callback notifies the activity
 * and dismisses the loading dialog. A completed load stores the ad on the activity, attaches the
 * activity's interaction listener and shows the ad at once. The cached callback that carries an ad
 * only stores it, replacing any stored ad, without showing it.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import loading.LoadingDialog;

/**
 * 视频详情 - 穿山甲激励视频加载回调
 * 
 * 实现 TTAdNative.RewardVideoAdListener 接口：
 * - onError: 加载失败
 * - onRewardVideoAdLoad: 激励视频广告加载完成
 * - onRewardVideoCached: 激励视频资源缓存完成（无参）
 * - onRewardVideoCached(TTRewardVideoAd): 激励视频资源缓存完成（重载）
 */
public final class VideoDetailRewardLoadListener implements TTAdNative.RewardVideoAdListener {

    public final VideoDetailActivity activity;

    public VideoDetailRewardLoadListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载失败
     */
    @Override
    public void onError(int code, String message) {
        // LoadingDialog.dismiss() runs on every callback, whether loading fails or succeeds.
        VideoDetailActivity.onRewardAdError(activity);
        LoadingDialog.dismiss();
    }

    /**
     * 激励视频广告加载完成，设置回调并展示
     */
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        VideoDetailActivity.onRewardAdLoaded(activity);
        activity.setMTTRewardVideoAd(ad);
        LoadingDialog.dismiss();
        // The check reads the ad back from the activity instead of using the parameter. A null ad
        // from the SDK is therefore stored, but neither wired up nor shown.
        if (activity.getMTTRewardVideoAd() != null) {
            activity.getMTTRewardVideoAd().setRewardAdInteractionListener(activity.getMTTRewardVideoAdListener());
            activity.getMTTRewardVideoAd().showRewardVideoAd(activity);
        }
    }

    /**
     * 激励视频资源缓存完成 - 无参
     */
    @Override
    public void onRewardVideoCached() {
        VideoDetailActivity.onRewardAdCached(activity);
        LoadingDialog.dismiss();
    }

    /**
     * 激励视频资源缓存完成，保存广告对象
     */
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        VideoDetailActivity.onRewardAdCachedWithAd(activity);
        LoadingDialog.dismiss();
        activity.setMTTRewardVideoAd(ad);
    }
}
