package ui.listener

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Passes a click on the item of [holder] to the item-click listener `l`
 * of [adapter], if one is set.
 */
class AdapterItemClickListener(
    adapter: BaseQuickAdapter<*, *>,
    holder: BaseViewHolder,
) : View.OnClickListener {

    val adapter = adapter
    val holder = holder

    override fun onClick(view: View) {
        val adapterPosition = holder.getAdapterPosition()
        // A holder without a position (-1) ignores the click.
        if (adapterPosition == -1) return
        val quickAdapter = adapter
        // The position drops by one when hasHeaderLayout() is true. For example, adapter position 5 is passed as
        // 4.
        val position = adapterPosition -
            (if (quickAdapter.hasHeaderLayout()) 1 else 0)
        // The listener is read at click time, so one set after binding is still used.
        val listener = quickAdapter.getOnItemClickListener()
        if (listener != null) {
            listener.onItemClick(quickAdapter, view, position)
        }
    }
}
