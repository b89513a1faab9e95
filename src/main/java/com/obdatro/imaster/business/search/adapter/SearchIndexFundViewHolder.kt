/*
 * Renders an index fund search row by choosing a background, two icons and a coloured label from
 * the sign of yield. A positive yield gets the red style, zero gets gray and a negative yield gets
 * green, each with a "高" or "低" percent text. A null yield gets the green style with "--". Only
 * the whole-row click is wired, and it passes the position and bean to the listener.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.bean.SearchFundBean
import com.obdatro.imaster.business.search.utils.TextViewFormat

class SearchIndexFundViewHolder(viewGroup: ViewGroup, val itemClickListener: OnItemClickListener<SearchFundBean>) :
        BaseViewHolder<SearchFundBean>(R.layout.item_search_index_fund, viewGroup, false) {

    private lateinit var tvName: TextView
    private lateinit var llBg: ConstraintLayout
    private lateinit var ivValue: ImageView
    private lateinit var ivArrow: ImageView
    private lateinit var tvPB: TextView
    override fun initView() {
        tvName = itemView.findViewById(R.id.tvName)
        llBg = itemView.findViewById(R.id.llBg)
        ivValue = itemView.findViewById(R.id.ivValue)
        ivArrow = itemView.findViewById(R.id.ivArrow)
        tvPB = itemView.findViewById(R.id.tvPB)
    }

    public override fun bindViewHolder(pos: Int, bean: SearchFundBean) {
        tvName.text = bean.name
        // Every branch sets all four styled views, so a reused row carries nothing over from its
        // last bean. This null check is what keeps the !! reads below from throwing.
        if (bean.yield != null) {
            if (bean.yield!! > 0) {
                // For a yield of 12.5 the text is "高", then TextViewFormat.format(12.5, 2), then
                // "%".
                val s = "高${TextViewFormat.format(bean.yield!!, 2)}%"
                llBg.setBackgroundResource(R.drawable.item_fund_red_bg)
                ivValue.setImageResource(R.drawable.ic_item_search_fund_high)
                ivArrow.setImageResource(R.drawable.ic_item_search_fund_arrow_high)
                tvPB.text = s
                tvPB.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.color_eb4a38, null))
            } else if (bean.yield!! == 0.0) {
                val s = "高${TextViewFormat.format(bean.yield!!, 2)}%"
                llBg.setBackgroundResource(R.drawable.item_fund_gray_bg)
                ivValue.setImageResource(R.drawable.ic_item_search_fund_equal)
                ivArrow.setImageResource(R.drawable.ic_item_search_fund_arrow_equal)
                tvPB.text = s
                tvPB.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.color_333333, null))
            } else {
                // The absolute value is shown because the "低" prefix carries the direction. For
                // -3.5 the text is "低", then format(3.5, 2), then "%".
                val s = "低${TextViewFormat.format(Math.abs(bean.yield!!), 2)}%"
                llBg.setBackgroundResource(R.drawable.item_fund_green_bg)
                ivValue.setImageResource(R.drawable.ic_item_search_fund_low)
                ivArrow.setImageResource(R.drawable.ic_item_search_fund_arrow_low)
                tvPB.text = s
                tvPB.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.bg_12b370, null))
            }
        } else {
            // A missing yield reuses the green background, icons and colour of the negative
            // branch, so only the "--" text tells it apart.
            llBg.setBackgroundResource(R.drawable.item_fund_green_bg)
            ivValue.setImageResource(R.drawable.ic_item_search_fund_low)
            ivArrow.setImageResource(R.drawable.ic_item_search_fund_arrow_low)
            tvPB.text = "--"
            tvPB.setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.bg_12b370, null))
        }

        // The lambda captures this bind's pos and bean.
        itemView.setOnClickListener {
            itemClickListener.onItemClick(pos, bean)
        }
    }
}
