package com.weltatra.ztdh.app.activity.video

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdDislike

/** Any dislike choice empties and hides the banner area. */
class FeedAdDislikeCallback(val activity: VideoDetailActivity) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        activity.mViewBinding.content.removeAllViews()
        activity.mViewBinding.rlBanner.visibility = View.GONE
    }

    override fun onCancel() {
    }
}
