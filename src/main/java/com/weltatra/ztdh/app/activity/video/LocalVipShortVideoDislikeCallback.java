package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.databinding.ActivityViewPager2Binding;

/**
 * Runs after the user dislikes the VIP screen's express ad. It removes the ad view and hides the
 * banner.
 */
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
        ((ActivityViewPager2Binding) activity.mViewBinding).fmContent.removeAllViews();
        ((ActivityViewPager2Binding) activity.mViewBinding).rlBanner.setVisibility(8);
        // Dropping the reference tells later code there is no express ad to show.
        activity.expressAd = null;
    }

    @Override
    public final void onCancel() {
    }
}
