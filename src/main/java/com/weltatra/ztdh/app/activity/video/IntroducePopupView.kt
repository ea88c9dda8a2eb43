/*
 * Fills the introduction sheet from the activity's videoIntroduce when the sheet is first built
 * and again on every show, so text that arrives after the build still appears.
 */
package com.weltatra.ztdh.app.activity.video

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.weltatra.ztdh.app.R

/** The title's introduction: name, type and filing line, and the description. */
class IntroducePopupView(context: Context, val activity: VideoDetailActivity) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_movie_introduce

    override fun onCreate() {
        refresh()
    }

    override fun onShow() {
        refresh()
    }

    fun refresh() {
        val introduce = activity.videoIntroduce
        findViewById<TextView>(R.id.tv_name)?.text = introduce?.name ?: activity.videoDetailBack?.name
        // Blank parts drop out: with classify Drama and no filings the line reads Drama, and with
        // neither it is empty.
        findViewById<TextView>(R.id.tv_date)?.text = listOfNotNull(introduce?.classify, introduce?.filings)
            .filter { it.isNotEmpty() }.joinToString(" | ")
        findViewById<TextView>(R.id.tv_introduce)?.text = introduce?.introduce ?: ""
    }
}
