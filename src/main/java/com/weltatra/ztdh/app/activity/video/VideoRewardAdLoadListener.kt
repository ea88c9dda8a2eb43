package com.weltatra.ztdh.app.activity.video

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import loading.LoadingDialog

/** Shows the watch-ad gate's reward ad once it has loaded. */
class VideoRewardAdLoadListener(val activity: VideoDetailActivity) : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String?) {
        LoadingDialog.dismiss()
        com.bumptech.glide.c_2.x(activity.mContext, "广告加载失败，请稍后再试")
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        LoadingDialog.dismiss()
        activity.mTTRewardVideoAd = ad
        if (ad != null) {
            ad.setRewardAdInteractionListener(activity.mTTRewardVideoAdListener)
            ad.showRewardVideoAd(activity)
        }
    }

    override fun onRewardVideoCached() {
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        activity.mTTRewardVideoAd = ad
    }
}
