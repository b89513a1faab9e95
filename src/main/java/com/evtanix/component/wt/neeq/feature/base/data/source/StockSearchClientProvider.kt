/*
 * Provides a fresh StockSearchClient on each invocation instead of sharing one instance.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.android.component.stocksearch.StockSearchClient

private class StockSearchClientProvider : () -> StockSearchClient {

    override fun invoke(): StockSearchClient = StockSearchClient()
}
