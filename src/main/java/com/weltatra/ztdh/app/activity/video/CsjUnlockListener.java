/*
 * Runs the short-drama SDK's per-episode unlock flow for CSJShortVideoDetailActivity. When the SDK
 * starts an unlock, the listener at once confirms an ad-based unlock covering
 * activity.everyEpisodePage episodes, then notifies the activity. When the SDK asks for a custom
 * ad, it shows a loading dialog and loads a reward video. CsjRewardAdLoadListener gets the load
 * result together with the SDK's callback. The end of the flow is reported to the activity
 * whatever the error status.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;
import java.util.Objects;

import config.AdConfigReader;
import loading.LoadingDialog;
import adslot.PageIds;

public final class CsjUnlockListener implements IDJXDramaUnlockListener {

    public final CSJShortVideoDetailActivity activity;

    public CsjUnlockListener(CSJShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void unlockFlowEnd(DJXDrama djxDrama, UnlockErrorStatus unlockErrorStatus, Map<String, Object> map) {
        CSJShortVideoDetailActivity.onUnlockFlowEnd(activity);
        Objects.toString(djxDrama);
    }

    @Override
    public void unlockFlowStart(DJXDrama djxDrama, UnlockCallback unlockCallback, Map<String, Object> map) {
        // Confirmation goes to the SDK before the activity is notified. The episode count is read
        // from the activity on each call, so a change to everyEpisodePage affects only later
        // unlocks.
        unlockCallback.onConfirm(new DJXDramaUnlockInfo(djxDrama.id, activity.everyEpisodePage, DJXDramaUnlockMethod.METHOD_AD, false, "", false));
        CSJShortVideoDetailActivity.onUnlockFlowStart(activity);
        djxDrama.toString();
    }

    @Override
    public void showCustomAd(DJXDrama djxDrama, CustomAdCallback customAdCallback) {
        LoadingDialog.show(activity);

        // 每集解锁激励视频代码位，未配置时使用默认值
        String pageId = PageIds.defaultPageId(CSJShortVideoDetailActivity.getRewardAdKey(activity));
        String csj_every_episode_page_id = AdConfigReader.getAdId("GOMORE_SHORT_EXCITATION", "EVERY_EPISODE_PAGE_ID", pageId);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(csj_every_episode_page_id)
                .setAdLoadType(TTAdLoadType.LOAD).build();
        // Nothing in this method dismisses the loading dialog or answers customAdCallback. Both
        // are handed on through CsjRewardAdLoadListener, which receives this listener and the
        // callback.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new CsjRewardAdLoadListener(this, customAdCallback));
    }
}
