/*
 * Receives the result of a banner express-ad load for the short-video detail screen and forwards
 * it to the activity. An error goes to onBannerAdError and a null or empty list goes to
 * onBannerAdEmpty. A non-empty list reports the load, stores the first ad and shows it.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class ShortVideoDetailAdListener implements TTAdNative.NativeExpressAdListener {
    public final CSJShortVideoDetailActivity activity;

    public ShortVideoDetailAdListener(CSJShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String message) {
        CSJShortVideoDetailActivity.onBannerAdError(this.activity);
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        CSJShortVideoDetailActivity activity = this.activity;
        // Only the first ad is used; any further ads in the list are ignored.
        if (ads != null && ads.size() > 0) {
            CSJShortVideoDetailActivity.onBannerAdLoaded(activity);
            // expressAd must be assigned before showExpressAd runs, since that call shows this
            // field.
            activity.expressAd = ads.get(0);
            CSJShortVideoDetailActivity.showExpressAd(activity);
        } else {
            CSJShortVideoDetailActivity.onBannerAdEmpty(activity);
        }
    }
}
