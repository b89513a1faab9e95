/*
 * Forwards every order, trade, position and stock-info call to an IDataSource obtained lazily,
 * switching to ioDispatcher for each call and returning the source's RequestResult as is. The
 * paging loads turn a null positionString into an empty string and cast the source's result to the
 * typed page model. The trade calls pass their seven arguments through in the same order.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.bean.stuffstruct.StockInfoResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Dispatchers.IO default applies when the constructor is called directly from Kotlin, and a
 * caller can pass another dispatcher, for example a test dispatcher.
 */
class DataRepository @Inject constructor(
    private val oemDataSourceRemote: Lazy<IDataSource>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IDataRepository {

    @Suppress("UNCHECKED_CAST")
    override suspend fun loadOrders(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = withContext(ioDispatcher) {
        val requestResult = getDataSource().queryOrders(startRow, rowCount, positionString.orEmpty())
        // The cast is unchecked because generic types are erased at run time, so a page holding
        // other element types passes here and fails only when an element is used as OrderInfo or
        // OrderInfoHead.
        requestResult as RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>
    }

    /**
     * Passes the arguments to the source's transactionConfirm unchanged and returns a
     * TradeSuccessTip result, while transaction below takes the same arguments and returns a
     * TradeConfirmTip.
     */
    override suspend fun transactionConfirm(
        type: DataSourceRemote.Type,
        stockCode: String,
        price: String,
        quantity: String,
        otherStockholder: String,
        otherSeat: String,
        appointmentNumber: String
    ): RequestResult<TradeSuccessTip> = withContext(ioDispatcher) {
        val requestResult = getDataSource().transactionConfirm(
            type,
            stockCode,
            price,
            quantity,
            otherStockholder,
            otherSeat,
            appointmentNumber
        )
        requestResult
    }

    override suspend fun transaction(
        type: DataSourceRemote.Type,
        stockCode: String,
        price: String,
        quantity: String,
        otherStockholder: String,
        otherSeat: String,
        appointmentNumber: String
    ): RequestResult<TradeConfirmTip> = withContext(ioDispatcher) {
        val requestResult = getDataSource().transaction(
            type,
            stockCode,
            price,
            quantity,
            otherStockholder,
            otherSeat,
            appointmentNumber
        )
        requestResult
    }

    /**
     * Forwards orderInfo, index and direct to the source's cancelOrder and returns its TradeResult
     * unchanged.
     */
    override suspend fun submitOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<TradeResult> = withContext(ioDispatcher) {
        val requestResult = getDataSource().cancelOrder(
            orderInfo,
            index,
            direct
        )
        requestResult
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun loadPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> = withContext(ioDispatcher) {
        val requestResult = getDataSource().queryPosition(startRow, rowCount, positionString.orEmpty())
        // Same unchecked cast as in loadOrders, here for Position rows and a PositionHead.
        requestResult as RequestResult<PageModelWithHead<Position, PositionHead>>
    }

    override suspend fun queryStockInfo(
        type: DataSourceRemote.Type,
        stockCode: String
    ): RequestResult<StockInfoResult> = withContext(ioDispatcher) {
        val requestResult = getDataSource().queryStockInfo(
            type,
            stockCode
        )
        requestResult
    }

    /**
     * Dagger's Lazy builds the source on the first get and returns that same instance on later
     * calls, so no remote source exists until the first request.
     */
    private fun getDataSource(): IDataSource = oemDataSourceRemote.get()
}
