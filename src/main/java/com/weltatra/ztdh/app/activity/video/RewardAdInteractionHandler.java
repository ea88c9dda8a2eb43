/*
 * Forwards the unlock reward ad's events to the drama SDK callback. It uses rewarded so that the
 * callback hears at most one successful reward and no failure after it.
 */
package com.weltatra.ztdh.app.activity.video;

import android.os.Bundle;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXRewardAdResult;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;

/**
 * The unlock reward ad of the drama screens: its show and its reward are passed on to the drama
 * SDK, which unlocks the episode only for a valid reward.
 */
public final class RewardAdInteractionHandler implements TTRewardVideoAd.RewardAdInteractionListener {
    public final IDJXDramaUnlockListener.CustomAdCallback callback;
    public final android.app.Activity activity;
    /**
     * Set by the first valid reward; it stays false through invalid ones.
     */
    public boolean rewarded;

    public RewardAdInteractionHandler(IDJXDramaUnlockListener.CustomAdCallback callback, android.app.Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        callback.onShow("");
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        // A close with no valid reward reports failure: an invalid reward then a close sends one
        // false, and a valid reward then a close sends only the earlier true.
        if (!rewarded) {
            callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
        }
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    /**
     * Reward results are taken from onRewardArrived only.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        if (rewarded) {
            return;
        }
        rewarded = isRewardValid;
        if (isRewardValid) {
            callback.onRewardVerify(new DJXRewardAdResult(true, new HashMap<>()));
        }
    }
}
