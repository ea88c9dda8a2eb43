/*
 * Routes one click to an action chosen by kind. target and extra carry whatever objects that
 * action needs, and they are cast on every click. For the adapter kinds, the holder's adapter
 * position is turned into a data index by removing the header row. The item binder or item
 * provider registered for the holder's view type then receives the click together with the item at
 * that index. The color kind uses each panel's tag as shared state between clicks: the first click
 * on a preset selects it, and a second click on the same preset confirms it.
 */
package ui.listener

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.graphics.ColorUtils

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.ProviderAdapterAccess
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaredrummler.android.colorpicker.ColorPanelView
import com.jaredrummler.android.colorpicker.ColorPickerAccess
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.R
import com.library.net.bean.VideoModel
import com.weltatra.ztdh.app.activity.search.SearchActivity
import com.weltatra.ztdh.app.activity.search.SearchInputActivity
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment
import com.weltatra.ztdh.app.read.ProviderHelper
import com.weltatra.ztdh.app.video.Tiktok2Adapter
import app.listener.DispatchingListener

/**
 * Click listener that picks its action by [kind]:
 *
 *  - 0/1: holder ([target]) and its adapter ([extra]);
 *  - 2: the color picker dialog ([target]) and the clicked preset panel ([extra]);
 *  - 3: the [SearchActivity] ([target]) and the tapped word ([extra]);
 *  - else: the [Tiktok2Adapter] ([target]) and the [VideoModel] of the card ([extra]).
 */
class MultiActionClickListener(
    kind: Int,
    target: Any?,
    extra: Any?,
) : View.OnClickListener {

    /**
     * Puts the holder in target and the adapter in extra, which is the layout the kinds 0 and 1
     * casts expect.
     */
    constructor(
        adapter: BaseQuickAdapter<*, *>,
        holder: BaseViewHolder,
        kind: Int,
    ) : this(kind, holder, adapter)

    val kind = kind
    val target = target
    val extra = extra

    override fun onClick(view: View) {
        when (kind) {
            // item of a binder adapter
            0 -> {
                val localHolder = target as BaseViewHolder
                // -1 is RecyclerView's NO_POSITION, for example while the item is being removed.
                // The click is then ignored.
                if (localHolder.getAdapterPosition() != -1) {
                    val binderAdapter = extra as BaseBinderAdapter
                    // Without a header, the position is used as it is, so position 0 gives index
                    // 0. With a header, position 1 gives index 0.
                    val index = localHolder.getAdapterPosition() -
                        (if (binderAdapter.hasHeaderLayout()) 1 else 0)
                    // The binder comes from the holder's view type and receives the holder, the
                    // view, the data item and its index.
                    binderAdapter.getItemBinder(localHolder.getItemViewType())
                        .onClick(localHolder, view, binderAdapter.data[index], index)
                }
            }
            // item of a provider adapter
            1 -> {
                val holder = target as BaseViewHolder
                val position = holder.getAdapterPosition()
                // Returns early on NO_POSITION, so no provider lookup or data access happens.
                if (position == -1) return
                val providerAdapter = extra as BaseProviderMultiAdapter<*>
                // The adapter position drops by one when hasHeaderLayout() is true. For example, position 3
                // gives index 2.
                val index = position -
                    (if (providerAdapter.hasHeaderLayout()) 1 else 0)
                val type = holder.getItemViewType()
                // The provider comes from the holder's view type. It goes through
                // ProviderHelper.check before the unchecked cast.
                val value = ProviderAdapterAccess.itemProvider(providerAdapter, type)
                ProviderHelper.check(value)
                @Suppress("UNCHECKED_CAST")
                val provider = value as BaseItemProvider<Any?>
                provider.onClick(holder, view, providerAdapter.data[index], index)
            }
            // preset ColorPanelView click
            2 -> {
                val mode = view.getTag()
                // A true tag marks the preset that the previous click selected. Clicking it again
                // reports the dialog's current color and closes the dialog.
                if (mode is Boolean && mode) {
                    val dialog = target as ColorPickerDialog
                    ColorPickerAccess.onColorSelected(dialog, ColorPickerAccess.color(dialog))
                    dialog.dismiss()
                } else {
                    val dialog = target as ColorPickerDialog
                    // Any other click makes the clicked panel's color the dialog's color and
                    // clears the current selection before the loop below marks the panels again.
                    ColorPickerAccess.setColor(dialog, (extra as ColorPanelView).getColor())
                    ColorPickerAccess.selectNone(dialog)
                    var index = 0
                    // Each child of the shades layout must be a FrameLayout holding both ids. The
                    // !! fails if one of them is missing.
                    while (index < ColorPickerAccess.shadesLayout(dialog).getChildCount()) {
                        val panel = ColorPickerAccess.shadesLayout(dialog).getChildAt(index) as FrameLayout
                        val panelView = panel.findViewById<ColorPanelView>(R.id.cpv_color_panel_view)!!
                        val checkView = panel.findViewById<ImageView>(R.id.cpv_color_image_view)!!
                        // Resource 0 clears the image, so only the clicked panel shows the check
                        // mark.
                        checkView.setImageResource(if (panelView === view) R.drawable.cpv_preset_checked else 0)
                        // The check is tinted opaque black (0xFF000000) when the clicked panel is
                        // light or when a panel's alpha is 165 or less. For example, a clicked
                        // white panel has luminance 1.0 and gets the black tint. A panel with
                        // alpha 100 gets the tint as well, even if it was not clicked.
                        if ((panelView === view && ColorUtils.calculateLuminance(panelView.getColor()) >= 0.65) || Color.alpha(
                                panelView.getColor(),
                            ) <= 165
                        ) {
                            checkView.setColorFilter(-0x1000000, PorterDuff.Mode.SRC_IN)
                        } else {
                            checkView.setColorFilter(null as ColorFilter?)
                        }
                        // The tag becomes true only on the clicked panel. The next click on that
                        // panel therefore takes the confirm path above.
                        panelView.setTag(panelView === view)
                        index++
                    }
                }
            }
            // open the search input screen for the tapped word
            3 -> {
                val activity = target as SearchActivity
                // The tapped word goes to SearchInputActivity as the word extra and may be null.
                val intent = Intent(SearchActivity.contextOf(activity), SearchInputActivity::class.java)
                intent.putExtra("word", extra as String?)
                activity.startActivity(intent)
            }
            // short-video ad card: open its advert link from the host fragment
            else -> {
                // Nothing happens when the adapter has no ad click listener set.
                val listener = (target as Tiktok2Adapter).adClickListener ?: return
                val model = extra as VideoModel
                val dispatching = listener as DispatchingListener
                // A null or empty ad link stops the click before any intent is built.
                if (model.getAdLink() == null || model.getAdLink().isEmpty()) return
                // The link is opened with ACTION_VIEW from the fragment held by the dispatching
                // listener.
                val intent = Intent("android.intent.action.VIEW", Uri.parse(model.getAdLink()))
                (dispatching.target as LocalShortVideoFragment).startActivity(intent)
            }
        }
    }
}
