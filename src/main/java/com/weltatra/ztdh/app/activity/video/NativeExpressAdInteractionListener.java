/*
 * Receives interaction callbacks for the express banner ad of LocalShortVideoActivity. Each of the
 * four callbacks only reads the activity's tag into a local variable, so clicks, shows and render
 * results change no state.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class NativeExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final LocalShortVideoActivity activity;

    public NativeExpressAdInteractionListener(LocalShortVideoActivity localShortVideoActivity) {
        this.activity = localShortVideoActivity;
    }

    @Override
    public final void onAdClicked(View view, int i) {
        String tag = this.activity.tag;
    }

    @Override
    public final void onAdShow(View view, int i) {
        String tag = this.activity.tag;
    }

    @Override
    public final void onRenderFail(View view, String message, int i) {
        String tag = this.activity.tag;
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        String tag = this.activity.tag;
    }
}
