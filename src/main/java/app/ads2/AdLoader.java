/*
 * Starts one of three ad requests through the SDK's TTAdNative, chosen by an integer type. Each
 * request hands its result to a listener object that renders or shows the ad. The draw-feed and
 * reward-video listeners write the loaded ad back into this instance's public fields and report
 * outcomes through the given AdCallback. Each new load of a kind overwrites the previous ad of
 * that kind.
 */
package app.ads2;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdLoader {

    // 声明激励视频广告
    public TTRewardVideoAd rewardVideoAd;
    // 声明原生广告管理器
    public TTDrawFeedAd drawFeedAd;

    /**
     * Type 0 loads a draw feed ad into container, type 1 a feed ad into container, and type 2 a
     * reward video shown over activity. Any other value does nothing. sizeX and sizeY are used
     * only by types 0 and 1.
     */
    public final void load(int type, FragmentActivity activity, String codeId, int sizeX, int sizeY, FrameLayout container, AdCallback callback) {
        switch (type) {
            case 0: {
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
                // Requests a single ad, muted at volume 0.7 with bid notification on;
                // DrawFeedLoader renders it and reports through callback.
                AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(sizeX, sizeY).setAdCount(1).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0.7F).setBidNotify(true).build()).build();
                adNative.loadDrawFeedAd(adSlot, new DrawFeedLoader(this, callback, container));
                return;
            }
            case 1: {
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
                // Only this request passes extra options to mediated networks. FeedAdLoader
                // receives no callback, so type 1 never reports an outcome through callback.
                AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(sizeX, sizeY).setAdCount(1).setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("key_baidu_cache_video_only_wifi", true).setExtraObject("key_gdt_min_video_duration", 1000).setExtraObject("key_gdt_max_video_duration", 2000).build()).build();
                adNative.loadFeedAd(adSlot, new FeedAdLoader(activity, container));
                return;
            }
            case 2:
                TTAdNative adNative2 = TTAdSdk.getAdManager().createAdNative(activity);
                // The reward request sets no image size; RewardVideoLoader shows the ad once the
                // SDK reports it cached.
                AdSlot adSlot2 = new AdSlot.Builder().setCodeId(codeId).setOrientation(1).build();
                adNative2.loadRewardVideoAd(adSlot2, new RewardVideoLoader(this, callback, activity));
            default:
        }
    }

}
