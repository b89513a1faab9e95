/*
 * Fills the holding detail header from a PositionInfo: code and name go straight into text views,
 * the four profit and ratio values are formatted with a "+" argument and then colored from the
 * same value they display, and the three remaining fields are formatted separately. A null
 * stockInfo sends null to every setter and formatter.
 */
package com.evtanix.component.wt.transaction.query.detail.customization

import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailHeaderStyle1Binding
import com.evtanix.router.Router

open class Style1HeadHolder(viewBinding: HxWtTransactionPageHoldingStockDetailHeaderStyle1Binding) :
    IHoldingDetailPageProxy.HeadHolder(viewBinding.root) {

    val binding = viewBinding

    override fun bind(stockInfo: PositionInfo?) {
        binding.apply {
            val context = itemView.context
            tvStockCode.text = stockInfo?.stockCode
            tvStockName.text = stockInfo?.stockName
            tvHoldingProfitAndLoss.text = formatPrice(stockInfo?.costValue, "+")
            tvDayProfitAndLoss.text = formatPrice(stockInfo?.floatingProfit, "+")
            tvHoldingProfitAndLossRatio.text = formatRatio(stockInfo?.latestValue, "+")
            tvDayProfitAndLossRatio.text = formatRatio(stockInfo?.holdRatio, "+")
            // The listener is attached again on every bind, and the capital service is looked up
            // at click time, so the click does nothing when the router returns null.
            ivDayProfitLossTip.setDebouncedClickListener {
                Router.getService(ICapitalService::class.java)?.showDayProfitLossTip(context)
            }
            setProfitColor(tvHoldingProfitAndLoss, stockInfo?.costValue)
            setProfitColor(tvDayProfitAndLoss, stockInfo?.floatingProfit)
            setProfitColor(tvHoldingProfitAndLossRatio, stockInfo?.latestValue)
            setProfitColor(tvDayProfitAndLossRatio, stockInfo?.holdRatio)

            tvHoldingPositionValue.text = formatPercent(stockInfo?.dailyChange)
            tvLastPriceValue.text = formatPrice(stockInfo?.positionQty)
            tvCostPriceValue.text = formatPrice(stockInfo?.marketPrice)

        }
    }
}
