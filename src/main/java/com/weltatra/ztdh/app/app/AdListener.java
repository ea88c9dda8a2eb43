package com.weltatra.ztdh.app.app;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.weltatra.ztdh.app.read.AppLogger;

/**
 * Load listener for the full-screen video ad that App holds: a loaded ad is kept in
 * App.fullScreenVideoAd, and App.isAdLoading is cleared once the load ends either way.
 */
public final class AdListener implements TTAdNative.FullScreenVideoAdListener {
    public final App app;

    public AdListener(App app) {
        this.app = app;
    }

    @Override
    public void onError(int code, String message) {
        app.setAdLoading(false);
        AppLogger.log(app.getLogTag(), "full screen video ad " + app.getAdSlotId() + " failed: " + code + " " + message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        app.setFullScreenVideoAd(ad);
        app.setAdLoading(false);
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        app.setFullScreenVideoAd(ad);
    }
}
