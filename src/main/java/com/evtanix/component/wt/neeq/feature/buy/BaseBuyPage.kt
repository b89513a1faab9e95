/*
 * Fixes the action of transaction pages to ActionType.BUY, passes the subclass's business type on
 * to BaseTransactionPage, and supplies the stock search and amount calculator that the base class
 * obtains through these two overrides.
 */
package com.evtanix.component.wt.neeq.feature.buy

import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.keyboard.BuyAmountCalculator
import com.evtanix.component.wt.neeq.feature.base.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.neeq.feature.transaction.BaseTransactionPage

abstract class BaseBuyPage(businessType: BusinessType) :
    BaseTransactionPage(ActionType.BUY, businessType) {

    override fun createStockSearch(): WTStockSearch {
        return WTStockSearch(context, 1)
    }

    override fun createTradeAmountCalculator(): TradeAmountCalculator {
        return BuyAmountCalculator(null, null)
    }

}
