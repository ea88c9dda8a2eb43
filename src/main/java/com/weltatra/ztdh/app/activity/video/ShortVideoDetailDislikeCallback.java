/*
 * When a dislike reason is picked for the detail screen's banner ad, first notifies the activity
 * through onBannerAdDisliked. It then empties the banner container, hides the banner row and
 * clears the held express ad. Dialog show and cancel events are ignored.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class ShortVideoDetailDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final CSJShortVideoDetailActivity activity;

    public ShortVideoDetailDislikeCallback(CSJShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        CSJShortVideoDetailActivity activity = this.activity;
        CSJShortVideoDetailActivity.onBannerAdDisliked(activity);
        CSJShortVideoDetailActivity.bindingOf(activity).fmContent.removeAllViews();
        CSJShortVideoDetailActivity.bindingOf(activity).rlBanner.setVisibility(View.GONE);
        activity.expressAd = null;
    }

    @Override
    public final void onCancel() {
    }
}
