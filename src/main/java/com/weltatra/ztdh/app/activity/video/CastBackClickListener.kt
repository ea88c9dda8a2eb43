/*
 * Handles clicks by dismissing the popup given to the constructor, through ClickHandler's
 * handleClick hook.
 */
package com.weltatra.ztdh.app.activity.video

import android.view.View
import common.ClickHandler

/** Closes the cast popup. */
class CastBackClickListener(val popup: VideoDetailActivity.MovieTPFullScreenPopupView) : ClickHandler() {
    override fun handleClick(view: View) {
        popup.dismiss()
    }
}
