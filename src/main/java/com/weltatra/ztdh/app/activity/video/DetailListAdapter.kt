/*
 * Binds one item_detail_list cell per item and picks the look by the item's runtime type: episode
 * cells hide the cover and show selection, recommendation cells show the name over a cover loaded
 * with Glide. Items of any other type leave the reused cell as it was.
 */
package com.weltatra.ztdh.app.activity.video

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.library.net.bean.OtherTopBean
import com.library.net.bean.VideoDetailRecommendBack
import com.weltatra.ztdh.app.R

/**
 * The series player's lists: episodes (OtherTopBean, [full] for the wider sheet cells) or, built
 * without a list, the recommendations (VideoDetailRecommendBack) with their covers.
 */
@Suppress("UNCHECKED_CAST")
class DetailListAdapter(val activity: VideoDetailActivity, val full: Boolean, data: MutableList<*>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_detail_list, data as MutableList<Any>?) {

    /**
     * Used with no list and narrow cells, as for the recommendation list.
     */
    constructor(activity: VideoDetailActivity) : this(activity, false, null)

    override fun convert(holder: BaseViewHolder, item: Any) {
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        val name = holder.getView<TextView>(R.id.tv_name)
        if (item is OtherTopBean) {
            cover.visibility = View.GONE
            name.text = item.type
            // In the full sheet a cell is at least 72 dp wide; zero clears that minimum on reused
            // narrow cells.
            name.minWidth = if (full) com.bumptech.glide.ScreenHelpers.dpToPx(context, 72f) else 0
            name.setTextColor(if (item.isSelected) Color.parseColor("#FFFF6A00") else Color.WHITE)
            name.setBackgroundResource(if (item.isSelected) R.drawable.shape_impr_6dp else R.drawable.shape_default_6dp)
        } else if (item is VideoDetailRecommendBack) {
            // Visibility is set back explicitly because a reused cell may have hidden its cover.
            cover.visibility = View.VISIBLE
            name.text = item.name
            name.setTextColor(Color.WHITE)
            Glide.with(context).load(item.cover).placeholder(R.drawable.shape_default_6dp).into(cover)
        }
    }
}
