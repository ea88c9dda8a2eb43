/*
 * Builds a drawer that shows the screen's episodes in a four-column grid, using DetailListAdapter
 * in its wide-cell mode over the activity's episodeDatas. A pick marks the player as loading,
 * hands the index and item to selectEpisode, then closes the drawer. Each later show refreshes the
 * cells, since onCreate builds them only once.
 */
package com.weltatra.ztdh.app.activity.video

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.DrawerPopupView
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.databinding.DialogVideoCountBinding

/** The full episode list beside the player; picking one plays it. */
class CountPopupView(context: Context, val activity: VideoDetailActivity) : DrawerPopupView(context) {
    var binding: DialogVideoCountBinding? = null
    var adapter: DetailListAdapter? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_video_count

    override fun onCreate() {
        val bound = DialogVideoCountBinding.bind(popupContentView)
        binding = bound
        bound.title.text = activity.videoDetailBack?.name
        // The count gets the 集 suffix, so 12 episodes read 12集.
        bound.totleNum.text = activity.episodeDatas.size.toString() + "集"
        bound.ivDialogcountsclose.setOnClickListener { dismiss() }
        bound.llDao.visibility = View.GONE
        adapter = DetailListAdapter(activity, true, activity.episodeDatas)
        bound.dialogcountRecyclerview.layoutManager = GridLayoutManager(context, 4)
        bound.dialogcountRecyclerview.adapter = adapter
        // The position indexes episodeDatas itself, the list the adapter was built on.
        adapter!!.setOnItemClickListener { _, _, position ->
            activity.prepareView?.setLoading(true)
            activity.selectEpisode(position, activity.episodeDatas[position])
            dismiss()
        }
    }

    override fun onShow() {
        adapter?.notifyDataSetChanged()
    }
}
