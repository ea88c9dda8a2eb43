package com.weltatra.ztdh.app.activity.video

import com.library.net.bean.ProtocolBack
import com.weltatra.ztdh.app.base.ResultCallback

/** Shows the cast help text from the backend's SCREEN_TIPS article. */
class CastTipsCallback(val popup: VideoDetailActivity.MovieTPFullScreenPopupView) : ResultCallback {
    override fun onError(error: Exception?) {
    }

    override fun onResult(result: Any?, fromCache: Boolean) {
        val tips = result as? ProtocolBack ?: return
        popup.tipView?.text = tips.content
    }
}
