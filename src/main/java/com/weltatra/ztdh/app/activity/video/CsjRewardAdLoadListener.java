/*
 * Receives the result of loading the reward ad for a drama unlock and drives the drama SDK's
 * CustomAdCallback from it. A loaded ad gets a RewardAdInteractionHandler before it is shown on
 * the unlock listener's activity, so its show, reward and close events reach the callback.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXRewardAdResult;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;

import loading.LoadingDialog;

/** Shows the drama screen's unlock reward ad once loaded; a failed load reports no reward. */
public final class CsjRewardAdLoadListener implements TTAdNative.RewardVideoAdListener {
    public final CsjUnlockListener unlockListener;
    public final IDJXDramaUnlockListener.CustomAdCallback callback;

    public CsjRewardAdLoadListener(CsjUnlockListener unlockListener, IDJXDramaUnlockListener.CustomAdCallback callback) {
        this.unlockListener = unlockListener;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // The loading dialog is closed on both outcomes; a failed load tells the callback that the
        // reward was not earned.
        LoadingDialog.dismiss();
        callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        LoadingDialog.dismiss();
        if (ad != null) {
            ad.setRewardAdInteractionListener(new RewardAdInteractionHandler(callback, unlockListener.activity));
            ad.showRewardVideoAd(unlockListener.activity);
        }
    }

    @Override
    public void onRewardVideoCached() {
    }

    /**
     * The ad is shown straight from the load callback, so neither cache callback has work to do.
     */
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
    }
}
