/*
 * Handles long clicks by kind. Two public constructors fix how target and adapter are filled: the
 * adapter/holder constructor serves kinds 0 and 1, and the dialog/panel constructor sets kind 2.
 * The primary constructor is private, so it cannot be called from outside the class. Every kind
 * other than 0 and 1 reaches the else branch, which casts adapter to ColorPanelView.
 */
package ui.listener

import android.util.SparseArray
import android.view.View

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.ProviderAdapterAccess
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaredrummler.android.colorpicker.ColorPanelView
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.weltatra.ztdh.app.read.ProviderHelper

/**
 * Long-click counterpart of [MultiActionClickListener].
 *
 *  - 0/1: holder ([target]) and its adapter ([adapter]);
 *  - else: the color picker dialog ([target]) and the preset panel ([adapter])
 *    that receives the long click.
 */
class MultiActionLongClickListener private constructor(
    kind: Int,
    target: Any?,
    adapter: Any?,
) : View.OnLongClickListener {

    constructor(
        adapter: BaseQuickAdapter<*, *>,
        holder: BaseViewHolder,
        kind: Int,
    ) : this(kind, holder, adapter)

    constructor(
        dialog: ColorPickerDialog,
        panelView: ColorPanelView,
    ) : this(2, dialog, panelView)

    val kind = kind
    val target = target
    val adapter = adapter

    /**
     * The result tells Android whether the long click was consumed.
     */
    override fun onLongClick(view: View): Boolean {
        return when (kind) {
            0 -> {
                val holder = target as BaseViewHolder
                // With NO_POSITION (-1), kind 0 falls through and returns false, leaving the long
                // click unconsumed.
                if (holder.getAdapterPosition() != -1) {
                    val binderAdapter = adapter as BaseBinderAdapter
                    binderAdapter.hasHeaderLayout()
                    binderAdapter.getItemBinder(holder.getItemViewType())
                    throw NullPointerException()
                }
                false
            }
            1 -> {
                val holder = target as BaseViewHolder
                val position = holder.getAdapterPosition()
                // The same NO_POSITION check in kind 1 returns false before any provider lookup.
                if (position == -1) return false
                val providerAdapter = adapter as BaseProviderMultiAdapter<*>
                // The header row is removed as in the click listener, so position 2 with a header
                // gives index 1.
                val index = position -
                    (if (providerAdapter.hasHeaderLayout()) 1 else 0)
                val type = holder.getItemViewType()
                val value = ProviderAdapterAccess.itemProvider(providerAdapter, type)
                ProviderHelper.check(value)
                providerAdapter.data[index]
                throw NullPointerException()
            }
            else -> {
                (adapter as ColorPanelView).showHint()
                // Returning true consumes the long click after the hint is shown, so no ordinary
                // click is performed for the same press.
                true
            }
        }
    }
}
