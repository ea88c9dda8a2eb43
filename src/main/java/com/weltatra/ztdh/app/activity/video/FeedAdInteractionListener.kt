package com.weltatra.ztdh.app.activity.video

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/** The banner ad's events: a failed render hides the banner area. */
class FeedAdInteractionListener(val activity: VideoDetailActivity) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, type: Int) {
    }

    override fun onAdShow(view: View?, type: Int) {
    }

    override fun onRenderFail(view: View?, message: String?, code: Int) {
        activity.mViewBinding.content.removeAllViews()
        activity.mViewBinding.rlBanner.visibility = View.GONE
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
    }
}
