/*
 * Forwards each show, click and render-result event of a feed express ad to a matching static
 * handler on VideoDetailActivity. The view, size, message and code the SDK passes are dropped, so
 * the activity learns only that the event happened.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 视频详情 - 穿山甲信息流广告展示回调
 */
public final class VideoDetailExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final VideoDetailActivity activity;

    public VideoDetailExpressAdListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow(View view, int i) {
        VideoDetailActivity.onExpressAdShow(activity);
    }

    @Override
    public void onAdClicked(View view, int i) {
        VideoDetailActivity.onExpressAdClicked(activity);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        VideoDetailActivity.onExpressAdRenderSuccess(activity);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        VideoDetailActivity.onExpressAdRenderFail(activity);
    }
}
