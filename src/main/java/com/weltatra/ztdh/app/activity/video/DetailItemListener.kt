package com.weltatra.ztdh.app.activity.video

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.weltatra.ztdh.app.video.YJVodControlView

/**
 * [kind] picks the list: 0 sources, 1 episodes, 2 recommendations; 3 listens to the seek bar's
 * progress for the intro and outro skips.
 */
class DetailItemListener(val activity: VideoDetailActivity, val kind: Int) : OnItemClickListener,
    YJVodControlView.ProgressChangeListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                activity.prepareView?.setLoading(true)
                activity.selectSource(activity.sourceDatas[position])
            }
            1 -> {
                activity.prepareView?.setLoading(true)
                activity.selectEpisode(position, activity.episodeDatas[position])
            }
            else -> VideoDetailActivity.onRecommendItemClick(activity, adapter, position)
        }
    }

    override fun onProgressChanged(duration: Int, position: Int) {
        VideoDetailActivity.onProgressChanged(activity, duration, position)
    }
}
