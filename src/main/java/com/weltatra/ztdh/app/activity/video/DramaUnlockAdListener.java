/*
 * Answers the drama SDK's unlock flow for DramaDetailActivity. Each start is confirmed at once
 * with the ad method, a failed end shows a toast, and the ad step loads a reward ad under the
 * activity's rewardAdId.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

import loading.LoadingDialog;

/** The drama screen unlocks each locked episode with a reward ad that the app shows itself. */
public final class DramaUnlockAdListener implements IDJXDramaUnlockListener {
    public final DramaDetailActivity activity;

    public DramaUnlockAdListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map) {
        // The viewer is offered no choice; the unlock goes straight to the ad for drama.id.
        callback.onConfirm(new DJXDramaUnlockInfo(drama.id, 1, DJXDramaUnlockMethod.METHOD_AD, false, "", false));
    }

    @Override
    public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map) {
        // Every status other than SUCCESS gets the same retry toast.
        if (status != UnlockErrorStatus.SUCCESS) {
            com.bumptech.glide.AppHelpers.toast(activity, "解锁失败，请稍后再试");
        }
    }

    @Override
    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
        // The dialog covers the ad load; the SDK's callback is passed along with the load listener
        // for the result.
        LoadingDialog.show(activity);
        AdSlot slot = new AdSlot.Builder().setCodeId(activity.rewardAdId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, new RewardAdLoadListener(callback, activity));
    }
}
