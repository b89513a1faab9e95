/*
 * Renders one master search row with the name, the averageYield formatted by
 * TextViewFormat.formatRate with its default arguments, and a divider. A row click reports the
 * bound position and bean to the listener. The lateinit views are set in initView, which must run
 * before binding.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.bean.SearchMasterBean
import com.obdatro.imaster.business.search.utils.TextViewFormat

class SearchMasterViewHolder(viewGroup: ViewGroup, val onItemClickListener: OnItemClickListener<SearchMasterBean>) :
        BaseViewHolder<SearchMasterBean>(R.layout.item_search_master, viewGroup, false) {

    private lateinit var tvName: TextView
    private lateinit var tvYieldNumber: TextView
    private lateinit var divider: View

    override fun initView() {
        tvName = itemView.findViewById(R.id.tvName)
        tvYieldNumber = itemView.findViewById(R.id.tvYieldNumber)
        divider = itemView.findViewById(R.id.divider)
    }

    override fun bindViewHolder(pos: Int, bean: SearchMasterBean) {
        tvName.text = bean.name
        TextViewFormat.formatRate(tvYieldNumber, bean.averageYield)

        // The lambda captures pos and bean as they were at this bind.
        itemView.setOnClickListener {
            onItemClickListener.onItemClick(pos, bean)
        }
        // the last item in the list has no divider
        bindingAdapter?.apply {
            // Both visibilities are set because rows are reused. With 3 items, only pos 2 hides
            // the divider. When bindingAdapter is null, the divider is left unchanged.
            if (pos == itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }
}
