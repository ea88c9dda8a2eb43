/*
 * Handles loading a rewarded video ad for DramaDetailActivity's drama unlock. Every callback
 * dismisses the LoadingDialog. When the ad arrives, it gets a RewardAdInteractionHandler that
 * carries the unlock callback and the activity, and is then shown over the activity. Errors and
 * cache notifications only close the dialog, so the unlock callback is not used here on those
 * paths.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import loading.LoadingDialog;

public final class RewardAdLoadListener implements TTAdNative.RewardVideoAdListener {
    public final DramaDetailActivity activity;
    public final IDJXDramaUnlockListener.CustomAdCallback callback;

    public RewardAdLoadListener(IDJXDramaUnlockListener.CustomAdCallback customAdCallback, DramaDetailActivity dramaDetailActivity) {
        this.activity = dramaDetailActivity;
        this.callback = customAdCallback;
    }

    @Override
    public final void onError(int i, String message) {
        LoadingDialog.dismiss();
    }

    @Override
    public final void onRewardVideoCached() {
        LoadingDialog.dismiss();
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        LoadingDialog.dismiss();
        // A null ad only closes the dialog, without showing anything or touching the callback.
        if (ttRewardVideoAd != null) {
            ttRewardVideoAd.setRewardAdInteractionListener(new RewardAdInteractionHandler(callback, activity));
            ttRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        LoadingDialog.dismiss();
    }
}
