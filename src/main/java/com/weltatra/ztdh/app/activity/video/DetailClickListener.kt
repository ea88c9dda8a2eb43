/*
 * Dispatches one button of the series player screen by the kind it was built with; any kind past 3
 * takes the share path.
 */
package com.weltatra.ztdh.app.activity.video

import android.content.Intent
import android.view.View
import common.ClickHandler
import common.ErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * [kind] picks the button: 0 introduction, 1 episode list, 2 closes the banner, 3 collect,
 * 4 share (counted by the backend, then the system share sheet).
 */
class DetailClickListener(val activity: VideoDetailActivity, val kind: Int) : ClickHandler() {
    override fun handleClick(view: View) {
        when (kind) {
            0 -> activity.showAdPopup(false)
            1 -> activity.showAdPopup(true)
            2 -> {
                // Emptying content before hiding rlBanner removes whatever the banner held, not
                // only its container.
                activity.mViewBinding.content.removeAllViews()
                activity.mViewBinding.rlBanner.visibility = View.GONE
            }
            3 -> VideoDetailActivity.toggleCollect(activity)
            else -> {
                val params = HashMap<String, Any?>()
                params["movieId"] = activity.id
                params["typeId"] = activity.typeId
                // The share count is sent in the background; the share sheet below opens at once,
                // without waiting for the reply.
                activity.apiService.addShare(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VideoDetailActivityConsumer(activity, 2), ErrorConsumer(16))
                // A missing title shares empty text rather than failing.
                val name = activity.videoDetailBack?.name ?: ""
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name)
                activity.startActivity(Intent.createChooser(send, "分享"))
            }
        }
    }
}
