/*
 * Binds each source row from its isSelect flag: orange text on the highlight shape when selected,
 * white text on the default shape otherwise.
 */
package com.weltatra.ztdh.app.activity.video

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.library.net.bean.VideoDetailBack
import com.weltatra.ztdh.app.R

/** The play sources of a title; the selected one is highlighted. */
class SourceAdapter(val activity: VideoDetailActivity, data: MutableList<VideoDetailBack.SourceDTO>) :
    BaseQuickAdapter<VideoDetailBack.SourceDTO, BaseViewHolder>(R.layout.item_movie_source, data) {

    override fun convert(holder: BaseViewHolder, item: VideoDetailBack.SourceDTO) {
        val name = holder.getView<TextView>(R.id.tv_name)
        name.text = item.name
        // Both branches set the color and the background, so a recycled row never keeps the look
        // of a previously selected source.
        name.setTextColor(if (item.isSelect) Color.parseColor("#FFFF6A00") else Color.WHITE)
        name.setBackgroundResource(if (item.isSelect) R.drawable.shape_impr_6dp else R.drawable.shape_default_6dp)
    }
}
