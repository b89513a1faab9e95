/*
 * Declares the source for position and order paging, order cancellation, stock lookup and the two
 * trade calls; its result types are the ones the callbacks in this package resume with, e.g.
 * RequestResult<TradeResult> for cancelOrder.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.DataSourceRemote.Type
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.bean.stuffstruct.StockInfoResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead

interface IDataSource {

    /**
     * Pages through positions by startRow and rowCount; a null page inside a success means no
     * rows, as QueryPositionCallback resumes with for an empty or missing table.
     */
    suspend fun queryPosition(
        startRow: Int, rowCount: Int,
        positionString: String
    ): RequestResult<PageModelWithHead<Position, PositionHead>?>

    /**
     * Both cancel callbacks resume with this result type: CancelOrderDirectCallback with Success
     * or error, CancelOrderConfirmTipCallback with Confirm.
     */
    suspend fun cancelOrder(
        orderInfo: OrderInfo,
        index: Int, direct: Boolean
    ): RequestResult<TradeResult>

    suspend fun transaction(
        type: Type,
        stockCode: String,
        price: String,
        quantity: String,
        otherStockholder: String,
        otherSeat: String,
        appointmentNumber: String
    ): RequestResult<TradeConfirmTip>

    suspend fun queryStockInfo(type: Type, stockCode: String): RequestResult<StockInfoResult>


    /**
     * Pages orders with the same arguments as queryPosition, with a nullable page in the same way.
     */
    suspend fun queryOrders(
        startRow: Int, rowCount: Int,
        positionString: String
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>?>


    suspend fun transactionConfirm(
        type: Type,
        stockCode: String,
        price: String,
        quantity: String,
        otherStockholder: String,
        otherSeat: String,
        appointmentNumber: String
    ): RequestResult<TradeSuccessTip>
}
