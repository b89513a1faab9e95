/*
 * Gives the bond trading query view models one stock search client, created on first access and
 * then reused.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel

abstract class BaseQueryViewModelWithStockSearch : HXBondTradingBaseQueryViewModel() {

    val mStockSearchClient by lazy {
        StockSearchClient()
    }
}
