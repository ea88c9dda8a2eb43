/*
 * Routes one view click to one of several behaviours, picked by the kind fixed at construction.
 * Each branch casts target to the type its kind expects and uses extra as a second object (tab
 * view, text field, dialog binding or list) together with position. A kind paired with the wrong
 * target or extra type compiles but throws ClassCastException only when the click arrives.
 */
package app.listeners

import android.view.View
import app.common.ReverseOrderHolder
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.activity.HomeActivity
import com.weltatra.ztdh.app.databinding.DialogSelectSectionExportBinding
import com.weltatra.ztdh.app.read.AppLog2
import com.weltatra.ztdh.app.read.AutoCompleteTextView
import com.weltatra.ztdh.app.read.CacheActivity
import com.weltatra.ztdh.app.read.HistoryAdapter
import com.weltatra.ztdh.app.read.ResultAnalyzer
import com.weltatra.ztdh.app.view.HomeTabItemView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import java.util.Collections

// Shared click listener; [kind] selects how [target], [position] and [extra] are used.
class ClickDispatcher(val target: Any, val position: Int, val extra: Any?, val kind: Int) :
    View.OnClickListener {

    /**
     * Takes extra before position and reorders them into the primary constructor, so callers using
     * either argument order fill the same fields.
     */
    constructor(target: Any, extra: Any?, position: Int, kind: Int) : this(target, position, extra, kind)

    override fun onClick(v: View) {
        when (kind) {
            // Runs only when the tab is not yet selected, so tapping the current tab again does
            // not repeat the position update or the bottom navigation change.
            0 -> (target as HomeActivity).run { val tabItemView = extra as HomeTabItemView; if (!tabItemView.selectStatus) { tabItemView.selectStatus = true; updatePosition(position); adjustBottomNavigation(position) } }
            1 -> (target as HistoryAdapter).run {
                val textView = extra as AutoCompleteTextView
                // A null item leaves the list untouched and skips the delete callback and the
                // drop-down refresh.
                val item = getItem(position)
                if (item != null) {
                    remove(item)
                    textView.delCallBack?.invoke(item)
                    // Showing the drop-down again makes the shortened list visible at once.
                    textView.showDropDown()
                }
            }
            2 -> (target as CacheActivity).run {
                val binding = extra as DialogSelectSectionExportBinding
                // getOrNull turns an out-of-range position into the not-found branch instead of
                // throwing.
                val book = viewModel.bookList.getOrNull(position)
                if (book != null) {
                    binding.lyEtEpubFilename.helperText =
                        if (CacheActivity.isValidFileName(binding, binding.etEpubFilename.text.toString()))
                            "${resources.getString(R.string.result_analyzed)}: ${ResultAnalyzer.parseFileName(book, 1, binding.etEpubFilename.text.toString())}"
                        else "Error"
                } else {
                    binding.lyEtEpubFilename.helperText = "Error"
                    // The log entry records the position that had no book.
                    AppLog2.INSTANCE.addEntry(false, null, "\u672a\u627e\u5230\u4e66\u7c4d\uff0cposition is $position")
                }
            }
            3 -> (target as ReverseOrderHolder).run {
                val list = extra as List<*>
                val items = episodes
                if (isPositiveOrder) {
                    Collections.reverse(items)
                    adapter.notifyDataSetChanged()
                    // The clicked element comes from the separate list by position and is then
                    // looked up in the reversed episodes. For example, with 10 episodes, the one
                    // at index 2 moves to index 7, so the view scrolls to where that same episode
                    // now sits.
                    recyclerView.scrollToPosition(items.indexOf(list[position]))
                    orderIcon.setImageResource(R.drawable.icon_count_dao)
                    orderText.text = "\u5012\u5e8f"
                    // The flag flips on every click, so the next click takes the other branch.
                    isPositiveOrder = false
                } else {
                    Collections.reverse(items)
                    adapter.notifyDataSetChanged()
                    recyclerView.scrollToPosition(items.indexOf(list[position]))
                    orderText.text = "\u6b63\u5e8f"
                    isPositiveOrder = true
                }
            }
            else -> (target as BannerAdapter<*, *>).let { adapter ->
                // The banner item's own click: its adapter's listener gets the item and position.
                val field = BannerAdapter::class.java.getDeclaredField("mOnBannerListener")
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                (field.get(adapter) as OnBannerListener<Any?>?)?.OnBannerClick(extra, position)
            }
        }
    }
}
