/*
 * Forwards each interaction and render event of the detail screen's banner express ad to a
 * matching static hook on the activity: click, show, render failure and render success. The view,
 * ad type, size and error details from the SDK are dropped, so the hooks learn only that the event
 * happened.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class ShortVideoDetailExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final CSJShortVideoDetailActivity activity;

    public ShortVideoDetailExpressAdListener(CSJShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(View view, int adType) {
        CSJShortVideoDetailActivity.onBannerAdClicked(this.activity);
    }

    @Override
    public final void onAdShow(View view, int adType) {
        CSJShortVideoDetailActivity.onBannerAdShow(this.activity);
    }

    @Override
    public final void onRenderFail(View view, String message, int code) {
        CSJShortVideoDetailActivity.onBannerAdRenderFail(this.activity);
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        CSJShortVideoDetailActivity.onBannerAdRenderSuccess(this.activity);
    }
}
