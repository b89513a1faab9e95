/*
 * Renders one fund search result into a list row: name, code, a yield caption with its formatted
 * value, an add button and a divider. The view fields are lateinit and set only in initView, so it
 * has to run before bindViewHolder. Clicks on the row and on tvAdd go to the two listeners passed
 * in, each with the bound position and bean. The add button's state comes from an IOptionalStock
 * implementation, looked up on every bind.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.quotation_interface.IOptionalStock
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.bean.SearchFundBean
import com.obdatro.imaster.business.search.utils.TextViewFormat

class SearchFundViewHolder(viewGroup: ViewGroup, val itemClickListener: OnItemClickListener<SearchFundBean>, val addClickListener: OnAddClickListener<SearchFundBean>) :
        BaseViewHolder<SearchFundBean>(R.layout.item_search_fund, viewGroup, false) {

    private lateinit var tvName: TextView
    private lateinit var tvCode: TextView
    private lateinit var tvYieldText: TextView
    private lateinit var tvYieldNumber: TextView
    private lateinit var tvAdd: TextView
    private lateinit var divider: View
    override fun initView() {
        tvName = itemView.findViewById(R.id.tvName)
        tvCode = itemView.findViewById(R.id.tvCode)
        tvYieldText = itemView.findViewById(R.id.tvYieldText)
        tvYieldNumber = itemView.findViewById(R.id.tvYieldNumber)
        tvAdd = itemView.findViewById(R.id.tvAdd)
        divider = itemView.findViewById(R.id.divider)
    }

    public override fun bindViewHolder(pos: Int, bean: SearchFundBean) {
        tvName.text = bean.name
        tvCode.text = bean.code
        // isMoneyFund is compared with the string "1", so any other value, including null, takes
        // the else branch.
        if (bean.isMoneyFund == "1") {
            tvYieldText.text = "7日年化"
            // Only this branch passes the extra argument 4, and the other branch uses formatRate's
            // default.
            TextViewFormat.formatRate(tvYieldNumber, bean.yield, 4)
        } else {
            tvYieldText.text = "成立以来"
            TextViewFormat.formatRate(tvYieldNumber, bean.yield)
        }

        // If no implementation is found, this bind does not change tvAdd's text or state.
        val optionalStock: IOptionalStock? = AutoServiceUtil.getServiceImpl(IOptionalStock::class.java)
        if (optionalStock != null) {
            // Comparing with true means only a true result counts as added, and any other result
            // shows "加自选".
            val isAdd = optionalStock.isFavFromCache(bean.code, "FUND") == true
            TextViewFormat.setAdd(tvAdd, isAdd, "加自选", "已添加")
        }

        // The lambda captures pos and bean from this bind, so a click reports the values last
        // bound to this row.
        itemView.setOnClickListener {
            itemClickListener.onItemClick(pos, bean)
        }

        tvAdd.setOnClickListener {
            addClickListener.onClick(pos, bean)
        }

        // the last item in the list has no divider
        bindingAdapter?.apply {
            // Both branches set visibility because rows are reused. With itemCount 5, pos 4 hides
            // the divider and pos 0 to 3 show it. When bindingAdapter is null, the divider keeps
            // its earlier visibility.
            if (pos == itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }
}
