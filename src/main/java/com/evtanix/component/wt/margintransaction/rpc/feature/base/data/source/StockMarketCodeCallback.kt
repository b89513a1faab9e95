/*
 * Resumes a waiting coroutine with the market of a stock search result, or with null when the
 * returned code differs from the one asked for.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * @ClassName      StockMarketCodeCallback
 *
 * @Description    按股票代码查询市场：代码一致时返回其市场，否则返回 null
 *
 */
internal class StockMarketCodeCallback(
    private val stockCode: String,
    private val continuation: CancellableContinuation<String?>,
) : StockSearchClient.StockMarketSingleSearchCallBack {

    override fun onResult(result: EQBasicStockInfo) {
        // The comparison is exact string equality, so "600000" against "600000 " yields null.
        if (result.mStockCode == stockCode) {
            continuation.resume(result.mMarket)
        } else {
            continuation.resume(null)
        }

    }
}
