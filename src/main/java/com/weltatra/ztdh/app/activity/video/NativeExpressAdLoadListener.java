/*
 * Receives the result of the activity's express ad request. A non-empty list stores its first ad
 * in expressAd and then calls showBannerAd. An error, a null list or an empty list leaves
 * expressAd unchanged and shows nothing.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class NativeExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final LocalShortVideoActivity activity;

    public NativeExpressAdLoadListener(LocalShortVideoActivity localShortVideoActivity) {
        this.activity = localShortVideoActivity;
    }

    @Override
    public final void onError(int i, String message) {
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        String tag = localShortVideoActivity.tag;
    }

    @Override
    public final void onNativeExpressAdLoad(List list) {
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        // Only the first ad is used, and any further ads in the list are ignored.
        if (list != null && list.size() > 0) {
            String tag = localShortVideoActivity.tag;
            // expressAd must be set before showBannerAd, which reads it from the activity.
            localShortVideoActivity.expressAd = (TTNativeExpressAd) list.get(0);
            LocalShortVideoActivity.showBannerAd(localShortVideoActivity);
            return;
        }
        String tag = localShortVideoActivity.tag;
    }
}
