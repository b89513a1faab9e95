/*
 * Feeds a RecyclerView with one flat list that mixes section titles and stock rows. setData
 * appends an optional inquiry title and its stocks, then an optional purchase title and its
 * stocks. getItemViewType tells entries apart by whether they are IPOEditModel, and
 * onCreateViewHolder inflates the matching layout for TitleHolder or ItemHolder.
 */
package com.evtanix.component.wt.bseipo.service

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOTitleModel
import com.evtanix.plat.android.R

class RemindDialogAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Positions in this list are the adapter positions, so titles take up rows alongside the
     * stocks.
     */
    val items = mutableListOf<IPOModel>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Anything that is not an IPOEditModel, such as IPOTitleModel, is treated as a title row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is IPOEditModel) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_TITLE
        }
    }

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Appends to items rather than replacing them, so a second call adds its sections after the
     * existing ones. A title is added only for a non-empty list.
     */
    fun setData(inquiryData: List<IPOEditModel>, purchaseData: List<IPOEditModel>) {
        if (inquiryData.isNotEmpty()) {
            val inquiryTitle =
                context.getString(R.string.hx_wt_bseipo_remind_inquiry_title).highlightCount(
                    inquiryData.size.toString()
                )
            items.add(IPOTitleModel(inquiryTitle))
        }
        items.addAll(inquiryData)
        if (purchaseData.isNotEmpty()) {
            val purchaseTitle =
                context.getString(R.string.hx_wt_bseipo_remind_purchase_title).highlightCount(
                    purchaseData.size.toString()
                )
            items.add(IPOTitleModel(purchaseTitle))
        }
        items.addAll(purchaseData)
        notifyDataSetChanged()
    }

    fun String.highlightCount(count: String): SpannableString{
        // Example: for "Inquiry count stocks" and count "3", countIndex is 8, the text becomes
        // "Inquiry 3 stocks" and the span covers 8 to 9, so only the inserted digits turn red.
        // Taking the index before the replacement works because the text before the first match is
        // unchanged.
        val countIndex = this.indexOf("count")
        val content = SpannableString(this.replaceFirst("count".toRegex(), count))
        // Without the placeholder the text is returned without a span.
        if (countIndex == -1) return content

        val span = ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_common_color_red))
        content.setSpan(span, countIndex, countIndex + count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == VIEW_TYPE_TITLE) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.hx_wt_bseipo_remind_dialog_new_stock_item_title, parent, false)
            TitleHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.hx_wt_bseipo_remind_dialog_new_stock_item, parent, false)
            ItemHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

}
