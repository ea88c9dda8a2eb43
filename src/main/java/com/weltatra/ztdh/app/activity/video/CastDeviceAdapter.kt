/*
 * Shows each found cast device's name in an item_cast_device row, orange when connected and white
 * otherwise.
 */
package com.weltatra.ztdh.app.activity.video

import android.graphics.Color
import android.widget.TextView
import castdevice.CastDevice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltatra.ztdh.app.R

/** The cast devices found; the one in use is highlighted. */
@Suppress("UNCHECKED_CAST")
class CastDeviceAdapter(val popup: VideoDetailActivity.MovieTPFullScreenPopupView, data: MutableList<*>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_cast_device, data as MutableList<Any>) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items arrive untyped; an item that is not a CastDevice makes this cast throw.
        val device = item as CastDevice
        val name = holder.getView<TextView>(R.id.tv_name)
        name.text = device.name
        // A colour is set on every bind, so a reused row never carries an old highlight.
        name.setTextColor(if (device.connected) Color.parseColor("#FFFF6A00") else Color.WHITE)
    }
}
