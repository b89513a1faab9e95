/*
 * Passes sale-side requests for a stock-info lookup, a transaction and its confirmation to an
 * injected data source, running each call on an IO dispatcher. Each method returns the data
 * source's RequestResult unchanged.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultSale
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataRepositorySale @Inject constructor(
    private val oemDataSourceRemote: Lazy<IDataSourceSale>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IDataRepositorySale {

    /**
     * Dagger's Lazy creates the data source on first access and returns that same instance
     * afterward, so nothing is built until a method runs.
     */
    private val dataSource: IDataSourceSale
        get() = oemDataSourceRemote.get()

    /**
     * Price and quantity pass through as strings, unparsed and unchecked.
     */
    override suspend fun transaction(stockInfo: StockInfo, price: String, quantity: String): RequestResult<TradeConfirmTip> {
        return withContext(ioDispatcher) {
            dataSource.transaction(stockInfo, price, quantity)
        }
    }

    override suspend fun queryStockInfo(stockInfo: StockInfo): RequestResult<StockInfoResultSale> {
        return withContext(ioDispatcher) {
            dataSource.queryStockInfo(stockInfo)
        }
    }

    /**
     * The repository keeps no state between transaction and this call, so the caller must supply
     * the same stock, price and quantity again.
     */
    override suspend fun transactionConfirm(stockInfo: StockInfo, price: String, quantity: String): RequestResult<TradeSuccessTip> {
        return withContext(ioDispatcher) {
            dataSource.transactionConfirm(stockInfo, price, quantity)
        }
    }
}
