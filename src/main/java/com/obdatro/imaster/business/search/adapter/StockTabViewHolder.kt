/*
 * Shows one tab label from a StockTabBean in item_search_stock_tab. A selected tab uses
 * color_eb4a38 in bold, and any other tab uses text_color_666666 in the normal typeface. Taps are
 * reported to the listener.
 */
package com.obdatro.imaster.business.search.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.business.search.R

class StockTabViewHolder(
    viewGroup: ViewGroup,
    val itemClickListener: OnItemClickListener<StockTabBean>
) : BaseViewHolder<StockTabBean>(
    R.layout.item_search_stock_tab, viewGroup, false
) {
    private lateinit var tvName: TextView

    override fun initView() {
        tvName = itemView.findViewById(R.id.tvName)
    }

    public override fun bindViewHolder(pos: Int, bean: StockTabBean) {
        tvName.text = bean.name
        // Both branches set colour and typeface, so a recycled view never keeps the last tab's
        // style.
        if (bean.isSelect) {
            tvName.setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.color_eb4a38, null
                )
            )
            tvName.typeface = Typeface.DEFAULT_BOLD
        } else {
            tvName.setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.text_color_666666, null
                )
            )
            tvName.typeface = Typeface.DEFAULT
        }
        // The view's selected flag mirrors isSelect; this holder only reads isSelect and never
        // changes it.
        tvName.isSelected = bean.isSelect

        // A tap passes the bound pos and bean; changing which tab is selected is left to the
        // listener.
        itemView.setOnClickListener {
            itemClickListener.onItemClick(pos, bean)
        }
    }
}
