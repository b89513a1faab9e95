/*
 * Shows one stock search result in the item_search_stock row. The name gets a suffix for certain
 * markets. The label icon and the added state of the add button come from an IOptionalStock
 * service that AutoServiceUtil looks up. Row and button taps go to the two listeners.
 * bindViewHolder reads lateinit fields that only initView sets, so initView must run first.
 */
package com.obdatro.imaster.business.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evtanix.sdksupport.THSSDKManager
import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.quotation_interface.IOptionalStock
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.bean.SearchStockBean
import com.obdatro.imaster.business.search.utils.TextViewFormat

class SearchStockViewHolder(
    viewGroup: ViewGroup,
    val itemClickListener: OnItemClickListener<SearchStockBean>,
    val addClickListener: OnAddClickListener<SearchStockBean>
) : BaseViewHolder<SearchStockBean>(
    R.layout.item_search_stock, viewGroup, false
) {
    private lateinit var tvName: TextView
    private lateinit var tvCode: TextView
    private lateinit var ivLabel: ImageView
    private lateinit var tvAdd: TextView
    private lateinit var divider: View

    override fun initView() {
        tvName = itemView.findViewById(R.id.tvName)
        tvCode = itemView.findViewById(R.id.tvCode)
        ivLabel = itemView.findViewById(R.id.ivLabel)
        tvAdd = itemView.findViewById(R.id.tvAdd)
        divider = itemView.findViewById(R.id.divider)
    }

    override fun bindViewHolder(pos: Int, bean: SearchStockBean) {
        // Markets "19", "35", "147" and "UBJD" get "(债)" added to the name; any other market,
        // including an empty one, shows the bare name.
        when (bean.market) {
            "19", "35", "147", "UBJD" -> tvName.text = "${bean.name}(债)"
            else -> tvName.text = bean.name
        }
        tvCode.text = bean.code
        // If no IOptionalStock implementation is found, this whole block is skipped. The icon and
        // add button then keep whatever an earlier bind left on this recycled view.
        AutoServiceUtil.getServiceImpl(
            IOptionalStock::class.java
        )?.run {
            when {
                // A code that starts with "68" overrides the market: for code "688001" the icon is
                // looked up with "68", whatever bean.market holds.
                bean.code.startsWith("68") -> {
                    ivLabel.setImageResource(getIconResIdForSearchStockWithMarket("68"))
                }
                else -> {
                    ivLabel.setImageResource(
                        getIconResIdForSearchStockWithMarket(bean.market)
                    )
                }
            }
            // The added state is read from THSSDKManager on every bind, by code and market, rather
            // than kept in the bean.
            val isAdd = THSSDKManager.isSelfStock(bean.code, bean.market)
            TextViewFormat.setAdd(tvAdd, isAdd, "加自选", "已添加")
        }
        itemView.setOnClickListener {
            itemClickListener.onItemClick(pos, bean)
        }
        tvAdd.setOnClickListener {
            addClickListener.onClick(pos, bean)
        }
        // The last row (pos == itemCount - 1) hides its divider and every other row shows it;
        // nothing changes when there is no binding adapter.
        bindingAdapter?.apply {
            if (pos == itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }
}
