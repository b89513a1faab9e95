/*
 * Looks up a stock's market through StockSearchClient and wraps the answer as a one-item result
 * inside a Future. queryHqStockInfo starts the search and, alongside it, a 10-second timeout on
 * GlobalHandler. Whichever finishes first completes the future, and the isDone flag keeps the
 * other from completing it again. Any search answer yields success, even when no market comes
 * back.
 */
package com.evtanix.component.wt.transaction.base.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsHqStockInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.OEMHqStockInfo
import com.evtanix.component.wt.transaction.common.TransactionCommon
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.toTradeMarketType
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * 行情数据源实现
 */
class OEMHqDataSource @Inject constructor() : IHQDataSource {

    override fun queryHqStockInfo(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        transactionMarket: TransactionMarket
    ): Future<Result<List<AbsHqStockInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val canceled = AtomicBoolean(false)

            transactionMarket.toTradeMarketType()

            // The trade market is set on the query object so the search runs against the requested
            // market.
            val hqStock = EQBasicStockInfo(symbolName, symbolId).apply {
                mTradeMarket = transactionMarket.tradeMarket
            }

            val isDone = AtomicBoolean(false)

            // Completes with a plain error if the search hasn't answered within 10 * 1000 ms.
            val timeoutRunnable = Runnable {
                if (!isDone.get()) {
                    completer.set(Result.error())
                    isDone.set(true)
                }
            }
            GlobalHandler.postDelayed(timeoutRunnable, 10 * 1000L)

            val stockSearchClient = StockSearchClient()
            stockSearchClient.queryMarketCallback(hqStock) { info ->
                GlobalHandler.removeCallbacks(timeoutRunnable)
                if (!isDone.get()) {
                    isDone.set(true)
                    // A null info, or a null market on it, gives an empty market string rather
                    // than an error.
                    val marketInfo = info?.mMarket ?: ""

                    // The market id is taken from transactionMarket.superHQMarketId as a string,
                    // not from the superHqMarketId argument, and the last two values are NaN.
                    val stockInfo = OEMHqStockInfo(
                        symbolName,
                        symbolId,
                        marketInfo,
                        transactionMarket.superHQMarketId.toString(),
                        transactionMarket,
                        Double.NaN,
                        Double.NaN
                    )
                    completer.set(Result.success(data = listOf(stockInfo)))
                }
            }

            completer.addCancellationListener({
                canceled.set(true)
            }, TransactionCommon.scopeCancelExecutor)
        }
    }
}
