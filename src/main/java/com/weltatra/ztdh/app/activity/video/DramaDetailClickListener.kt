/*
 * Routes clicks on the drama detail screen to one of six actions chosen by kind, all acting on the
 * given DramaDetailActivity: forwarding to the more button, going back, requesting platform data,
 * toggling collect or praise, or opening the episode picker.
 */
package com.weltatra.ztdh.app.activity.video

import android.view.View
import app.callback.CallbackDispatcher
import com.library.net.bean.VideoBack
import com.weltatra.ztdh.app.base.RepositoryHolder
import com.weltatra.ztdh.app.databinding.DramaActivityDetailBinding
import common.ClickHandler
import helper.ShortVideoHelper
import callback.VideoSelectCallback

class DramaDetailClickListener (val activity: DramaDetailActivity, val kind:Int): ClickHandler() {
    override fun handleClick(view: View) {
        when(kind){
            0 -> (activity.mViewBinding as DramaActivityDetailBinding).tvMore.callOnClick()
            1 -> {
                // ShortVideoHelper gets the first chance to handle back; the activity finishes
                // only when it returns false.
                if (!ShortVideoHelper.handleBack(activity)) activity.finish()
            }
            // The result comes back through a CallbackDispatcher bound to the activity with kind
            // 15.
            2 -> RepositoryHolder.repository.getPlatform2(CallbackDispatcher(activity, 15), false);
            // When already collected this calls doCollect(0), otherwise doCollect(1); kind 4 does
            // the same with isZan and doPraise.
            3 -> if (activity.isCollect()) activity.doCollect(0) else activity.doCollect(1)
            4 -> if(activity.isZan()) activity.doPraise(0) else activity.doPraise(1)
            else -> {
                val videoBack = VideoBack().apply {
                    // introduceBack must be non-null or the !! throws; the VideoBack combines its
                    // fields with the detail's totalEpisode.
                    classify = activity.introduceBack!!.classify
                    name = activity.introduceBack!!.name
                    desc = activity.introduceBack!!.introduce
                    cover = activity.introduceBack!!.cover
                    totalEpisode = activity.getVideoDetail().totalEpisode
                }

                ShortVideoHelper.showEpisodeDialog(activity, activity.getList(), activity.getCurrent(), videoBack,
                    VideoSelectCallback(activity,1))
            }
        }
    }
}
