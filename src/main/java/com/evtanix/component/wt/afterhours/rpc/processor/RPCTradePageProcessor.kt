/*
 * Supplies injectable trade-page hooks that do nothing. Validation rejects every trade, and page
 * preparation leaves the page untouched.
 */
package com.evtanix.component.wt.afterhours.rpc.processor

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.BaseTradePage
import com.evtanix.component.wt.afterhours.processors.ITradePageProcessor
import javax.inject.Inject

class RPCTradePageProcessor @Inject constructor() : ITradePageProcessor {
    override fun validateTrade(
        stockName: String,
        stockCode: String,
        marketType: String,
        quantity: String?,
        viewModel: BaseTradeViewModel
    ): Boolean {
        // Returns false for every input, including a null quantity.
        return false
    }

    /**
     * Makes no change to the page or to the view model.
     */
    override fun preparePage(page: BaseTradePage, viewModel: BaseTradeViewModel) {
    }
}
