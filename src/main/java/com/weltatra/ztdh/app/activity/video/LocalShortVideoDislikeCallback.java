/*
 * Handles the ad SDK's dislike dialog for the banner ad on the local short-video screen. Picking a
 * dislike reason empties the banner container, hides the banner row and drops the activity's
 * express-ad reference. Showing or cancelling the dialog does nothing.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;

public final class LocalShortVideoDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final LocalShortVideoActivity activity;

    public LocalShortVideoDislikeCallback(LocalShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        LocalShortVideoActivity activity = this.activity;
        String tag = activity.tag;
        ((ActivityViewPager2Binding) LocalShortVideoActivity.getViewBinding(activity)).fmContent.removeAllViews();
        ((ActivityViewPager2Binding) LocalShortVideoActivity.bindingOf(activity)).rlBanner.setVisibility(View.GONE);
        // Cleared after the views are emptied, so the activity holds no ad once the banner is
        // gone.
        activity.expressAd = null;
    }

    @Override
    public final void onCancel() {
    }
}
