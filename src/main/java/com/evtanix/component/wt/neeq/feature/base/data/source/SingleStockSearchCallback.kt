/*
 * Completes a coroutine waiting for a single stock search. It accepts a result only when that
 * result matches the expected code and name, then copies the name, code and market into a
 * StockInfo.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SingleStockSearchCallback(
    private val name: String,
    private val code: String,
    private val continuation: CancellableContinuation<RequestResult<StockInfo>>
) : StockSearchClient.StockMarketSingleSearchCallBack {

    override fun onResult(stock: EQBasicStockInfo) {
        // Names are compared with all spaces removed, so "AB C" matches "ABC". A null stock name
        // never equals the local name.
        val local = name.replace(" ", "")
        val cloud = stock.mStockName?.replace(" ", "")

        // A non-matching result is ignored, and the continuation stays suspended.
        if (stock.mStockCode == code && cloud == local) {
            val stockInfo = StockInfo().apply {
                stockName = stock.mStockName
                stockCode = stock.mStockCode
                stockMarket = stock.mMarket
            }
            continuation.resume(RequestResult.success(stockInfo))
        }
    }
}
