/*
 * Builds a new StockSearchClient on each invocation, so callers never share one client instance.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.android.component.stocksearch.StockSearchClient

private class StockSearchClientFactory() : () -> StockSearchClient {
    override fun invoke(): StockSearchClient {
        return StockSearchClient()
    }
}
