package com.weltatra.ztdh.app.activity.video

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/** Receives the SDK banner: the first ad is shown in the banner area, none hides the area. */
class BannerAdListener(val activity: VideoDetailActivity) : TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, message: String?) {
        activity.mViewBinding.rlBanner.visibility = View.GONE
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (ads.isNullOrEmpty()) {
            activity.mViewBinding.rlBanner.visibility = View.GONE
            return
        }
        activity.feedAd = ads[0]
        activity.mViewBinding.rlBanner.visibility = View.VISIBLE
        activity.mViewBinding.ivClosead.visibility = View.VISIBLE
        VideoDetailActivity.showFeedAd(activity)
    }
}
