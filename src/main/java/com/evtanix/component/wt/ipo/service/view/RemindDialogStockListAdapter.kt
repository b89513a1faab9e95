/*
 * Binds each StockModel to one row of the purchase-reminder list: name, price, a limit column, and
 * a type badge taken from toStockType.
 */
package com.evtanix.component.wt.ipo.service.view

import android.view.View
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.ipo.databinding.HxWtIpoRemindPurchaseDialogStockItemViewBinding
import com.evtanix.component.wt.ipo.service.data.StockModel

/**
 * 申购提醒弹窗的证券列表的Adapter
 */
class RemindDialogStockListAdapter(
    private val stockList: List<StockModel>
) : ViewBindingAdapter<HxWtIpoRemindPurchaseDialogStockItemViewBinding>() {

    override fun getItemCount(): Int {
        return stockList.size
    }

    override fun bindView2(binding: HxWtIpoRemindPurchaseDialogStockItemViewBinding, position: Int) {
        val stockItem = stockList[position]
        binding.apply {
            tvStockName.text = stockItem.stockName
            // Convertible bonds show disRate with a percent sign, and other stocks show
            // topLimitNum. A missing value shows the "- -" placeholder, and for bonds "%" is still
            // appended to it.
            tvTopLimit.text = if (stockItem.isDebt) {
                ((stockItem.disRate ?: "- -") + "%")
            } else {
                (stockItem.topLimitNum ?: "- -")
            }
            tvPrice.text = stockItem.price
            tvStockFlag.text = stockItem.toStockType().label
            tvStockFlag.setBackgroundResource(stockItem.toStockType().getIconRes(root.context))
            // A blank label hides the badge with INVISIBLE rather than GONE, so the badge keeps
            // its space in the row layout.
            if (stockItem.toStockType().label.isBlank()) {
                tvStockFlag.visibility = View.INVISIBLE
            } else {
                tvStockFlag.visibility = View.VISIBLE
            }
        }
    }

}
