/*
 * Wraps a lazily resolved remote data source for the tender-offer trading screens, running every
 * call on an injected coroutine dispatcher. Most methods just forward their arguments to one
 * data-source call and return its RequestResult unchanged. Only the stock-quality lookup is
 * cached, in a map created on first store. refreshData empties that map, so the next lookup goes
 * back to the data source.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.StockQualityInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfoHead
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfoHead
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeSuccessTip
import dagger.Lazy
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and every public method switches to it with
 * withContext, so callers may invoke them from the main thread.
 */
class DataRepository @Inject constructor(
    private val dataSourceRemote: Lazy<IDataSource>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IDataRepository {

    /**
     * Stays null until the first stock-quality result is stored. Values are typed Any, so reads
     * must check the type before use.
     */
    private var cache: ConcurrentHashMap<String, Any>? = null

    /**
     * Calls get() on each access. Dagger's Lazy builds the data source on the first call and
     * returns that same instance afterwards.
     */
    private val actualDataSource: IDataSource
        get() = dataSourceRemote.get()

    private companion object {
        const val KEY_STOCK_QUALITY = "KEY_QUERY_STOCK_QUALITY"
    }

    /**
     * Serves the cached value only when forceUpdate is false and an entry of the right type
     * exists; otherwise it fetches and overwrites the entry. If queryStockQuality throws, the
     * exception propagates and the cache is left unchanged.
     */
    override suspend fun getStockQuality(forceUpdate: Boolean): StockQualityInfo {
        return withContext(ioDispatcher) {
            // Respond immediately with cache if forceUpdate is false
            if (!forceUpdate) {
                cache?.let { cache ->
                    if (cache.containsKey(KEY_STOCK_QUALITY)) {
                        val value = cache[KEY_STOCK_QUALITY]
                        // An entry of any other type is ignored, and control falls through to a
                        // fresh fetch.
                        if (value is StockQualityInfo) {
                            return@withContext value
                        }
                    }
                }
            }

            val info: StockQualityInfo = actualDataSource.queryStockQuality()
            // The map is created here, only when there is a value to store.
            if (cache == null) {
                cache = ConcurrentHashMap()
            }
            cache?.let { cache ->
                cache.put(KEY_STOCK_QUALITY, info)
            }

            return@withContext info
        }
    }

    /**
     * Routes to transaction, which yields the confirmation tip shown before placing an order. The
     * actual placement goes through transactionConfirm in submitOrder with the same arguments.
     */
    override suspend fun confirmOrder(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String,
    ): RequestResult<TradeConfirmTip> {
        return withContext(ioDispatcher) {
            actualDataSource.transaction(
                type,
                symbol,
                symbolName,
                exchangeId,
                quantity,
                stockQualityKey,
                stockQualityValue
            )
        }
    }

    /**
     * Forwards to queryStockInfo. The available amount depends on the same type, symbol, market
     * and stock-quality pair used for ordering.
     */
    override suspend fun getOrderAvailableAmount(
        type: IDataSource.YYType,
        symbol: String,
        exchangeId: TradeMarketType,
        stockQualityKey: String,
        stockQualityValue: String,
    ): RequestResult<OrderAvailableAmount> {
        return withContext(ioDispatcher) {
            actualDataSource.queryStockInfo(
                type,
                symbol,
                exchangeId,
                stockQualityKey,
                stockQualityValue
            )
        }
    }

    /**
     * Paging arguments pass through untouched, and positionString may be null. The list comes from
     * queryOrderCancel, which pairs with withdrawOrder.
     */
    override suspend fun getOrderList(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TenderOfferOrderInfo, TenderOfferOrderInfoHead>> {
        return withContext(ioDispatcher) {
            actualDataSource.queryOrderCancel(startRow, rowCount, positionString)
        }
    }

    override suspend fun submitOrder(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<TradeSuccessTip> {
        return withContext(ioDispatcher) {
            actualDataSource.transactionConfirm(
                type,
                symbol,
                symbolName,
                exchangeId,
                quantity,
                stockQualityKey,
                stockQualityValue
            )
        }
    }

    override suspend fun getTenderOfferList(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<TenderOfferInfo, TenderOfferInfoHead>> {

        return withContext(ioDispatcher) {
            actualDataSource.queryStockList(symbol, startRow, rowCount, positionString)

        }
    }

    /**
     * The order, its index and the direct flag go to cancelOrder as given.
     */
    override suspend fun withdrawOrder(
        orderInfo: TenderOfferOrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<TradeResult> {
        return withContext(ioDispatcher) {
            actualDataSource.cancelOrder(orderInfo, index, direct)
        }
    }

    /**
     * Clears the entries but keeps the map, so a later getStockQuality(false) finds no entry and
     * queries the data source again.
     */
    override suspend fun refreshData() {
        clearCacheEntries()
    }

    private fun clearCacheEntries() {
        cache?.clear()
    }

}
