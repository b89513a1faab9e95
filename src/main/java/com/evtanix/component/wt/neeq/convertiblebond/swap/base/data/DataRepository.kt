/*
 * Serves paged order and position queries, plus a per-order trade request, by forwarding each call
 * to a lazily obtained data source on the injected dispatcher. The repository adds no logic:
 * arguments and RequestResult values pass straight through. The source is created on first use,
 * not at injection.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


class DataRepository @Inject constructor(
    private val oemDataSourceRemote: Lazy<IDataSource>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : IDataRepository {
    /**
     * This is a getter, not a stored field. Each access calls get(), and Dagger's Lazy returns the
     * same instance after the first call.
     */
    private val dataSource: IDataSource get() = oemDataSourceRemote.get()


    /**
     * startRow, rowCount and positionString reach queryOrders unchanged, and a null positionString
     * stays null.
     */
    override suspend fun loadOrders(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = withContext(ioDispatcher) {
        dataSource.queryOrders(startRow, rowCount, positionString)
    }

    override suspend fun loadPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> = withContext(ioDispatcher) {
        dataSource.queryPositions(startRow, rowCount, positionString)
    }

    override suspend fun submitOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<TradeResult> = withContext(ioDispatcher) {
        dataSource.cancelOrder(orderInfo, index, direct)
    }

}
