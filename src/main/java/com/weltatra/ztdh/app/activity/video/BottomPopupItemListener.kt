package com.weltatra.ztdh.app.activity.video

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Clicks in the bottom source sheet: [kind] 0 picks a source, 1 an episode of the sheet's own
 * (possibly reversed) list, mapped back to its place in the screen's list.
 */
class BottomPopupItemListener(val popup: VideoDetailActivity.SourceBottomPopupView, val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = popup.context as VideoDetailActivity
        activity.prepareView?.setLoading(true)
        if (kind == 0) {
            activity.selectSource(activity.sourceDatas[position])
        } else {
            val item = popup.episodeItems[position]
            activity.selectEpisode(activity.episodeDatas.indexOf(item), item)
        }
        popup.dismiss()
    }
}
