/*
 * Routes every order action and tender-offer query declared by IDataRepository to an
 * RPCRemoteDataSource, running each call inside withContext on a dispatcher that defaults to
 * Dispatchers.IO. No method changes its arguments or the RequestResult it gets back, so callers
 * see exactly what the remote source returns. Because each call is shifted onto the dispatcher
 * before the remote source runs, these suspend functions can be called from the main thread.
 */
package com.evtanix.component.wt.tenderoffer.data.source

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.tenderoffer.base.PageModelWithHead
import com.evtanix.component.wt.tenderoffer.base.RequestResult
import com.evtanix.component.wt.tenderoffer.base.TradeResult
import com.evtanix.component.wt.tenderoffer.data.OfferOrder
import com.evtanix.component.wt.tenderoffer.data.bean.ActionType
import com.evtanix.component.wt.tenderoffer.data.bean.QueryInsertOrderAmount
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPosition
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPositionHead
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaser
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaserHead
import com.evtanix.component.wt.tenderoffer.data.source.remote.RPCRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Passing another dispatcher, such as a test one, changes where every method below runs; the
 * remote source is the only other state held.
 */
class RPCDataRepository(
    private val dataSourceRemote: RPCRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IDataRepository {

    /**
     * cancelOrder, modifyOrder and withdrawOrder share one shape: the order is handed over
     * unchanged and the caller resumes on its own context with the remote result.
     */
    override suspend fun cancelOrder(offerOrder: OfferOrder): RequestResult<TradeResult> =
        withContext(ioDispatcher) {
            return@withContext dataSourceRemote.cancelOrder(offerOrder)
        }

    override suspend fun modifyOrder(offerOrder: OfferOrder): RequestResult<TradeResult> =
        withContext(ioDispatcher) {
            return@withContext dataSourceRemote.modifyOrder(offerOrder)
        }

    override suspend fun withdrawOrder(offerOrder: OfferOrder): RequestResult<TradeResult> =
        withContext(ioDispatcher) {
            return@withContext dataSourceRemote.withdrawOrder(offerOrder)
        }

    /**
     * startRow and rowCount page the results; positionString may be null and is forwarded as is,
     * so this layer gives null no meaning of its own.
     */
    override suspend fun queryOfferPurchaser(
        symbol: String,
        exchangeId: TradeMarketType,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QueryPurchaser, QueryPurchaserHead>> =
        withContext(ioDispatcher) {
            return@withContext dataSourceRemote.queryOfferPurchaser(
                symbol,
                exchangeId,
                startRow,
                rowCount,
                positionString
            )
        }

    /**
     * Uses the same paging arguments as queryOfferPurchaser but has no symbol or market filter.
     */
    override suspend fun queryOfferPosition(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>> =
        withContext(ioDispatcher) {
            return@withContext dataSourceRemote.queryOfferPosition(
                startRow,
                rowCount,
                positionString
            )
        }

    /**
     * All three arguments are forwarded in order, and no defaults are applied here.
     */
    override suspend fun queryInsertOrderAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        actionType: ActionType
    ): RequestResult<QueryInsertOrderAmount> =
        withContext(ioDispatcher) {
            return@withContext dataSourceRemote.queryInsertOrderAmount(symbol,exchangeId,actionType)
        }

    override suspend fun submitOrderWithAction(
        offerOrder: OfferOrder,
        actionType: ActionType
    ): RequestResult<TradeResult> =
        withContext(ioDispatcher) {
            // actionType is forwarded with the order, unlike submitOrder, which
            // submitOrder uses.
            return@withContext dataSourceRemote.submitOrderWithAction(offerOrder,actionType)
        }

    /**
     * Unlike submitOrderWithAction, no ActionType is passed along.
     */
    override suspend fun submitOrder(offerOrder: OfferOrder): RequestResult<TradeResult> =
        withContext(ioDispatcher) {
            return@withContext dataSourceRemote.submitOrder(offerOrder)
        }

    /**
     * The dispatcher covers only obtaining the Flow; collecting it runs in the collector's context
     * unless the flow switches context itself, since no flowOn is applied here.
     */
    override suspend fun observeOfferPosition(): Flow<RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>>> =
        withContext(ioDispatcher) {
            return@withContext dataSourceRemote.observeOfferPosition()
        }
}
