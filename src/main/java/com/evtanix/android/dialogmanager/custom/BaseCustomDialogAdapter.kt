/*
 * Binds a fixed list of Item rows into a RecyclerView, each row made of a key text, a separator
 * text and a value text from one inflated binding. onCreateViewHolder wraps the binding in
 * ViewHolder, and onBindViewHolder fills it from the Item at that position. It applies the Item's
 * size and color resources to all three texts. The row type comes from each Item's matchParent
 * flag.
 */
package com.evtanix.android.dialogmanager.custom

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.custom.databinding.HxStyleSimpleDialogTransactionItemBinding
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

class BaseCustomDialogAdapter(private val items: List<Item>) :
    RecyclerView.Adapter<BaseCustomDialogAdapter.ViewHolder>() {

    /**
     * Row types returned by getItemViewType: matchParent true gives 2, false gives 1.
     */
    companion object {
        const val VIEW_TYPE_DEFAULT = 1
        const val VIEW_TYPE_MATCH_PARENT = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HxStyleSimpleDialogTransactionItemBinding.inflate(
                LayoutInflater.from(parent.context)
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            else -> {
                if (item.matchParent) VIEW_TYPE_MATCH_PARENT
                else VIEW_TYPE_DEFAULT
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]
        // The dimen is turned into whole pixels and set with COMPLEX_UNIT_PX so it is not scaled
        // twice. For example, 14dp at density 2.0 gives 28 px, which all three texts share.
        val textSize = context.resources.getDimensionPixelSize(item.textSizeRes).toFloat()
        val binding = holder.binding
        binding.tvKey.apply {
            text = item.key
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setTextColor(HXUIResHelper.j(context, item.keyTextColorRes))
        }
        binding.tvSplit.apply {
            text = item.split
            // the separator is only shown when there is a value after it
            this.isVisible = !item.value.isNullOrEmpty()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // The separator takes the key color, not the value color.
            setTextColor(HXUIResHelper.j(context, item.keyTextColorRes))
        }
        binding.tvValue.apply {
            // A null or empty value leaves empty, hidden text, so Item("Total") shows only the
            // key.
            text = if (item.value.isNullOrEmpty()) "" else item.value.toString()
            isVisible = !item.value.isNullOrEmpty()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setTextColor(HXUIResHelper.j(context, item.valueTextColorRes))
        }
    }

    class ViewHolder(val binding: HxStyleSimpleDialogTransactionItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Only key is required; the defaults give a tab separator and matchParent true. The fields are
     * read when a row is bound or typed.
     */
    data class Item(
        val key: CharSequence,
        var value: CharSequence? = null,
        var split: CharSequence = "\t",
        @ColorRes var keyTextColorRes: Int = R.color.hxui_common_color_dialog_text,
        @ColorRes var valueTextColorRes: Int = R.color.hxui_common_color_dialog_text,
        @DimenRes var textSizeRes: Int = R.dimen.hxui_dp_14,
        var matchParent: Boolean = true
    )
}
