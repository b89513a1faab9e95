/*
 * Shows one portfolio search result in the item_search_portfolio1 row. initView looks up the row's
 * views once and stores them in lateinit fields. bindViewHolder then fills those views from a
 * SearchPortfolioBean, sends row and add-button taps to the two listeners, and hides the divider
 * under the last row. bindViewHolder reads fields that only initView sets, so initView must run
 * first.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.bean.SearchPortfolioBean
import com.obdatro.imaster.business.search.utils.TextViewFormat

class SearchPortfolioViewHolder(
    viewGroup: ViewGroup,
    val itemClickListener: OnItemClickListener<SearchPortfolioBean>,
    val addClickListener: OnAddClickListener<SearchPortfolioBean>
) : BaseViewHolder<SearchPortfolioBean>(
    R.layout.item_search_portfolio1, viewGroup, false
) {

    private lateinit var tvName: TextView
    private lateinit var tvCode: TextView
    private lateinit var tvOwnerName: TextView
    private lateinit var tvAdd: TextView
    private lateinit var divider: View

    override fun initView() {
        tvName = itemView.findViewById(R.id.tvName)
        tvCode = itemView.findViewById(R.id.tvCode)
        tvOwnerName = itemView.findViewById(R.id.tvOwnerName)
        tvAdd = itemView.findViewById(R.id.tvAdd)
        divider = itemView.findViewById(R.id.divider)
    }

    override fun bindViewHolder(pos: Int, bean: SearchPortfolioBean) {
        tvName.text = bean.name
        tvCode.text = bean.symbol
        // An empty nickname shows "--" after the same label prefix, so the row never shows a bare
        // label.
        if (bean.ownerNickname.isNotEmpty()) {
            tvOwnerName.text = "主理人：${bean.ownerNickname}"
        } else {
            tvOwnerName.text = "主理人：--"
        }
        // Only an isFocus of exactly 1 counts as focused; 0, 2 or any other value is passed as
        // false.
        TextViewFormat.setAdd(tvAdd, bean.isFocus == 1, "加关注", "已关注")

        // Both listeners capture the pos and bean of this bind, and the next bind replaces them.
        itemView.setOnClickListener {
            itemClickListener.onItemClick(pos, bean)
        }
        tvAdd.setOnClickListener {
            addClickListener.onClick(pos, bean)
        }

        // With five items, pos 4 hides the divider and pos 0 to 3 show it. With no binding
        // adapter, the divider keeps the visibility an earlier bind gave it.
        bindingAdapter?.apply {
            if (pos == itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }
}
