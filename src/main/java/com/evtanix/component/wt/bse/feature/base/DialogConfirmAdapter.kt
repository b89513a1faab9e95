/*
 * Renders confirmation-dialog rows in a RecyclerView from a fixed list of Item values, each
 * holding a key, an optional value, a separator and style resources. Every row inflates the same
 * binding. onBindViewHolder applies the text, one shared text size and the colours, and it hides
 * the separator and the value when the value is empty. getItemViewType reports whether a row asks
 * to match the parent's width.
 */
package com.evtanix.component.wt.bse.feature.base

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.wt.bse.base.databinding.HxWtBseTransactionConfirmDialogContentItemBinding
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * 确认弹框适配器
 */
class DialogConfirmAdapter(
    private val items: List<Item>,
) : RecyclerView.Adapter<DialogConfirmAdapter.ViewHolder>() {

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_MATCH_PARENT = 2
    }

    /**
     * The colour fields hold colour resource ids and textSizeRes holds a dimension resource id;
     * split defaults to a tab.
     */
    data class Item(
        val key: CharSequence,
        var value: CharSequence? = null,
        var split: CharSequence = "\t",
        var keyTextColorRes: Int = R.color.hxui_common_color_gray_a3a3a3,
        var valueTextColorRes: Int = R.color.hxui_common_color_dialog_text,
        var textSizeRes: Int = R.dimen.hxui_dp_14,
        var matchParent: Boolean = false,
    )


    /**
     * Returns TYPE_MATCH_PARENT when the item's matchParent flag is set, otherwise TYPE_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].matchParent) {
            TYPE_MATCH_PARENT
        } else {
            TYPE_NORMAL
        }
    }

    /**
     * 自定义 ViewHolder
     */
    class ViewHolder(val binding: HxWtBseTransactionConfirmDialogContentItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = HxWtBseTransactionConfirmDialogContentItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val context = holder.itemView.context
        val item = items[position]
        // The dimension is resolved to pixels here and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time; for example, a 14dp resource at density 2 gives 28 px.
        val textSize = context.resources.getDimensionPixelSize(item.textSizeRes).toFloat()
        holder.binding.apply {
            tvKey.let {
                // 设置文本
                it.text = item.key
                // 设置文字大小
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                // 设置字体颜色
                it.setTextColor(HXUIResHelper.j(context, item.keyTextColorRes))
            }

            // The separator takes the key colour and is hidden together with the value, so a row
            // whose value is null or empty shows only the key.
            tvSplit.let {
                it.text = item.split
                // 设置分隔符的可见性
                it.visibility =
                    if (item.value.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // 设置分隔符的文字大小
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                // 设置分隔符的字体颜色
                it.setTextColor(HXUIResHelper.j(context, item.keyTextColorRes))
            }

            tvValue.let {
                // A null or empty value becomes an empty string.
                it.text = item.value?.takeIf { it.isNotEmpty() }?.toString() ?: ""
                it.visibility =
                    if (item.value.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                it.setTextColor(HXUIResHelper.j(context, item.valueTextColorRes))
            }
        }
    }
}
