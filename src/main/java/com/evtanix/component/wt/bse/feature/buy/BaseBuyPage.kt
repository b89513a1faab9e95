/*
 * Fixes the shared transaction page to the buy action and supplies its stock search and buy amount
 * calculator, while leaving the data repository for a subclass to provide.
 */
package com.evtanix.component.wt.bse.feature.buy

import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.component.wt.bse.feature.base.data.ActionType
import com.evtanix.component.wt.bse.feature.base.keyboard.BuyAmountCalculator
import com.evtanix.component.wt.bse.feature.base.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.bse.feature.transaction.BaseTransactionPage

abstract class BaseBuyPage: BaseTransactionPage(ActionType.BUY) {

    override fun createStockSearch(): WTStockSearch {
        return WTStockSearch(context, 1)
    }

    override fun createTradeAmountCalculator(): TradeAmountCalculator {
        return BuyAmountCalculator(null, null)
    }
}
