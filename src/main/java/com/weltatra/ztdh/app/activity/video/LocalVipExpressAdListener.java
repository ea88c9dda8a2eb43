/*
 * Receives show, click and render-result events for an express ad shown on
 * LocalVipShortVideoActivity. Each callback only reads the activity's tag, so none of them changes
 * ad or activity state, and a render failure is neither retried nor passed on here.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 本地VIP 穿山甲 展示 回调
 */
public final class LocalVipExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final LocalVipShortVideoActivity activity;

    public LocalVipExpressAdListener(LocalVipShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow(View view, int i) {
        String g = activity.tag;
    }

    @Override
    public void onAdClicked(View view, int i) {
        String g = activity.tag;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        String g = activity.tag;
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        String g = activity.tag;
    }
}
