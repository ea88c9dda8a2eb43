/*
 * When a dislike reason is picked in the ad SDK dialog, empties the VIP screen's banner container,
 * hides the banner row and clears the held express ad. Show and cancel events are ignored.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class LocalVipShortVideoDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final LocalVipShortVideoActivity activity;

    public LocalVipShortVideoDislikeCallback(LocalVipShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        LocalVipShortVideoActivity activity = this.activity;
        String tag = activity.tag;
        activity.mViewBinding.fmContent.removeAllViews();
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
        // Nulled after the views are cleared, so the screen keeps no reference to the dismissed
        // ad.
        activity.expressAd = null;
    }

    @Override
    public final void onCancel() {
    }
}
