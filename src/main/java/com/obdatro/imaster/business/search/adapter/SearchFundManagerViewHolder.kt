/*
 * Displays one fund manager row: the name, the formatted average yield and a divider that
 * disappears on the adapter's last row. Tapping the row reports its position and bean to the
 * supplied listener.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.bean.SearchFundManagerBean
import com.obdatro.imaster.business.search.utils.TextViewFormat

class SearchFundManagerViewHolder :
    BaseViewHolder<SearchFundManagerBean> {
    val itemClickListener: OnItemClickListener<SearchFundManagerBean>
    /**
     * Set by initView, which must run before bindViewHolder touches these views.
     */
    private lateinit var tvName: TextView;
    private lateinit var tvYieldNumber: TextView;
    private lateinit var divider: View;

    constructor(
        viewGroup: ViewGroup,
        itemClickListener: com.obdatro.imaster.business.search.adapter.OnItemClickListener<SearchFundManagerBean>
    )
        : super(R.layout.item_search_fund_manager, viewGroup, false) {
        this.itemClickListener = itemClickListener
    }


    override fun initView() {
        tvName = itemView.findViewById(R.id.tvName)
        tvYieldNumber = itemView.findViewById(R.id.tvYieldNumber)
        divider = itemView.findViewById(R.id.divider)
    }

    override fun bindViewHolder(pos: Int, bean: SearchFundManagerBean) {
        tvName.text = bean.name
        TextViewFormat.formatRate(tvYieldNumber,  bean.averageYield)
        // Replaced on every bind so the listener reports the currently bound position and bean
        // rather than those of an earlier item.
        itemView.setOnClickListener { v: View? -> itemClickListener.onItemClick(pos, bean) }

        // With 5 items, only position 4 hides the divider. Without an attached adapter, the
        // divider keeps whatever visibility an earlier bind left.
        if (bindingAdapter != null) {
            if (pos == bindingAdapter!!.itemCount - 1) {
                divider.setVisibility(View.GONE)
            } else {
                divider.setVisibility(View.VISIBLE)
            }
        }
    }

}
