/*
 * Trade page hooks for this variant: validation pushes the entered stock details into the view
 * model and then always passes, and page preparation attaches a price observer.
 */
package com.evtanix.component.wt.afterhours.oem.processor

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.BaseTradePage
import com.evtanix.component.wt.afterhours.processors.ITradePageProcessor
import javax.inject.Inject

class OEMTradePageProcessor @Inject constructor() : ITradePageProcessor {

    override fun validateTrade(
        stockName: String,
        stockCode: String,
        marketType: String,
        quantity: String?,
        viewModel: BaseTradeViewModel
    ): Boolean {
        viewModel.updateStockCodeAdjust(stockName, stockCode, marketType, quantity)
        return true
    }

    override fun preparePage(page: BaseTradePage, viewModel: BaseTradeViewModel) {
        // Each stockPrice change queries the available amount again unless tradeSide is "B". The
        // page is passed as the observer's owner.
        viewModel.stockPrice.observe(page) {
            if (page.tradeSide != "B") {
                viewModel.queryAvailableAmount()
            }
        }
    }
}
