/*
 * Fills the holding-detail header from a PositionInfo. It shows code and name, two amounts and two
 * ratios with a "+" prefix on positive values and red/blue sign colors, plus three plain key/value
 * fields. A null stockInfo yields null texts for code and name, "--" for the formatted values and
 * the neutral color. Tapping the tip icon asks the capital service to show its tip.
 */
package com.evtanix.component.wt.transaction.query.detail.customization

import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailHeaderBinding
import com.evtanix.router.Router

class DefaultHeadHolder(val binding: HxWtTransactionPageHoldingStockDetailHeaderBinding) :
    IHoldingDetailPageProxy.HeadHolder(binding.root) {

    override fun bind(stockInfo: PositionInfo?) {
        with(binding) {
            val context = this@DefaultHeadHolder.itemView.context
            tvStockCode.text = stockInfo?.stockCode

            tvStockName.text = stockInfo?.stockName

            // For example, 12.5 gives "+" followed by PriceFormatHelper's text; zero and negatives
            // get no prefix.
            tvHoldingProfitAndLoss.text = formatPrice(stockInfo?.lastValue, "+")
            tvDayProfitAndLoss.text = formatPrice(stockInfo?.floatingProfit, "+")
            tvHoldingProfitAndLossRatio.text = formatRatio(stockInfo?.latestValue, "+")
            tvDayProfitAndLossRatio.text = formatRatio(stockInfo?.holdRatio, "+")

            // The listener is set again on each bind and replaces the previous one; if no
            // ICapitalService is registered, a tap does nothing.
            ivDayProfitLossTip.setDebouncedClickListener {
                Router.getService(ICapitalService::class.java)?.showDayProfitLossTip(context)
            }

            // Each color is taken from the same value as its text, so sign and color agree.
            setProfitColor(tvHoldingProfitAndLoss, stockInfo?.lastValue)
            setProfitColor(tvDayProfitAndLoss, stockInfo?.floatingProfit)
            setProfitColor(tvHoldingProfitAndLossRatio, stockInfo?.latestValue)
            setProfitColor(tvDayProfitAndLossRatio, stockInfo?.holdRatio)

            // These three fields use no prefix, so positive values show without "+".
            kvvStockPosition.valueText = formatRatio(stockInfo?.dailyChange)
            kvvLastPrice.valueText = formatPrice(stockInfo?.positionQty)
            kvvCostPrice.valueText = formatPrice(stockInfo?.marketPrice)
        }
    }
}
