package com.weltatra.ztdh.app.activity.video

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tencent.mmkv.MMKV

/**
 * The watch-ad gate's reward ad: once the reward is granted, the time is stored, the watch is
 * reported, and when the ad closes the gate goes away and playback resumes.
 */
class RewardAdInteractionListener(val activity: VideoDetailActivity) : TTRewardVideoAd.RewardAdInteractionListener {
    var rewarded = false

    override fun onAdShow() {
    }

    override fun onAdVideoBarClick() {
    }

    override fun onAdClose() {
        if (!rewarded) {
            return
        }
        val gate = activity.wacthAdView
        if (gate != null) {
            gate.setAdState(false, 0, null)
            activity.controller?.removeControlComponent(gate)
            activity.wacthAdView = null
        }
        activity.resumeProgress()
    }

    override fun onVideoComplete() {
    }

    override fun onVideoError() {
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMessage: String?) {
    }

    override fun onSkippedVideo() {
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        if (!isRewardValid) {
            return
        }
        rewarded = true
        MMKV.defaultMMKV().putLong("movie_ad_time", System.currentTimeMillis())
        com.bumptech.glide.c_2.x(activity.mContext, "奖励已领取")
        VideoDetailActivity.reportWatchAd(activity)
    }
}
