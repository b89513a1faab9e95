/*
 * Runs Debt2Equity requests (stock lookup, trade confirmation and the trade itself) against a
 * lazily obtained data source, each on the injected dispatcher. Arguments and results pass through
 * unchanged. transactionConfirm and transaction take the same four arguments, and nothing here
 * enforces calling one before the other.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.Quality
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultDebt2Equity
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataRepositoryDebt2Equity @Inject constructor(
    private val oemDataSourceRemote: Lazy<IDataSourceDebt2Equity>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : IDataRepositoryDebt2Equity {

    /**
     * This getter defers creating the source until the first request, and Dagger's Lazy reuses
     * that instance afterwards.
     */
    private val dataSource: IDataSourceDebt2Equity get() = oemDataSourceRemote.get()

    /**
     * Because of the out projection, the source may return a result typed with any subtype of
     * StockInfoResultDebt2Equity.
     */
    override suspend fun queryStockInfo(stockInfo: StockInfo): RequestResult<out StockInfoResultDebt2Equity> =
        withContext(ioDispatcher) { dataSource.queryStockInfo(stockInfo) }

    /**
     * Returns a TradeSuccessTip, while transactionConfirm with the same arguments returns a
     * TradeConfirmTip. Price and quantity stay strings and are not parsed here.
     */
    override suspend fun transaction(stockInfo: StockInfo, price: String, quality: Quality?, quantity: String): RequestResult<TradeSuccessTip> =
        withContext(ioDispatcher) {
            dataSource.transaction(stockInfo, price, quality, quantity)
        }

    override suspend fun transactionConfirm(
        stockInfo: StockInfo,
        price: String,
        quality: Quality?,
        quantity: String
    ): RequestResult<TradeConfirmTip> = withContext(ioDispatcher) {
        // A null quality is forwarded as is.
        dataSource.transactionConfirm(stockInfo, price, quality, quantity)
    }
}
