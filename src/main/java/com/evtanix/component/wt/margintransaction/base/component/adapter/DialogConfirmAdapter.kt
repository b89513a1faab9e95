/*
 * Shows a confirm dialog's details as a RecyclerView of key/value rows, each drawn as one text in
 * a single inflated binding. On bind, each Item becomes a SpannableString where the key and the
 * value get separate foreground colours, with the value forced to the red highlight colour when
 * needHighLight is set. The view type is chosen from the item's matchParent flag.
 */
package com.evtanix.component.wt.margintransaction.base.component.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionItemConfirmDialogBinding
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

class DialogConfirmAdapter(private val items: List<Item>) :
    RecyclerView.Adapter<DialogConfirmAdapter.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_MATCH_PARENT = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            HxWtMarginTransactionItemConfirmDialogBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].matchParent) {
            VIEW_TYPE_MATCH_PARENT
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]
        holder.binding.tvContent.text = buildKeyValueText(
            context,
            item.key,
            item.value,
            item.keyTextColorRes,
            if (item.needHighLight) R.color.hxui_common_color_transform_red else item.valueTextColorRes
        )
    }

    private fun buildKeyValueText(
        context: Context,
        key: CharSequence,
        value: CharSequence?,
        @ColorRes keyTextColorRes: Int = R.color.hxui_common_color_gray_a3a3a3,
        @ColorRes valueTextColorRes: Int = R.color.hxui_common_color_gray_a3a3a3,
    ): SpannableString {
        // Key and value are joined by four spaces; e.g. key "Amount" and value "100" give "Amount
        // 100" (13 chars), the key span covers 0..6 and the value span 10..13. A null value leaves
        // "Amount    " with only the key coloured.
        val spannableString = SpannableString("$key    ${value ?: ""}")
        spannableString.setSpan(
            ForegroundColorSpan(HXUIResHelper.getColor(context, keyTextColorRes)),
            0,
            key.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        value?.let {
            spannableString.setSpan(
                ForegroundColorSpan(HXUIResHelper.getColor(context, valueTextColorRes)),
                spannableString.length - it.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return spannableString
    }

    class ViewHolder(val binding: HxWtMarginTransactionItemConfirmDialogBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Fields are mutable, but the adapter reads them only when binding, so a change shows only
     * after that row is notified and rebound.
     */
    data class Item(
        val key: CharSequence,
        var value: CharSequence? = null,
        var split: CharSequence = "\u3000",
        @ColorRes var keyTextColorRes: Int = R.color.hxui_common_color_gray_a3a3a3,
        @ColorRes var valueTextColorRes: Int = R.color.hxui_common_color_dialog_text,
        var matchParent: Boolean = false,
        /** The row draws no divider line under it; this layout draws none for any row. */
        var isNoLine: Boolean = false,
        /** The value is drawn in the highlight (red) colour instead of valueTextColorRes. */
        var needHighLight: Boolean = false,
        /** Set by the OEM roll-transfer cancel result; the row is shown like any other. */
        var enableAnimation: Boolean = false,
    )

}
