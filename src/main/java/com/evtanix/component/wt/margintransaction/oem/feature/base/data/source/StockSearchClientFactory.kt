/*
 * Supplies a new StockSearchClient on every invocation, so callers never share an instance.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.android.component.stocksearch.StockSearchClient

internal object StockSearchClientFactory : () -> StockSearchClient {
    override fun invoke(): StockSearchClient {
        return StockSearchClient()
    }
}
