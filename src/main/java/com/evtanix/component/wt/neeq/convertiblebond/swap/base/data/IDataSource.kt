/*
 * Declares paged queries for orders and positions, plus order cancellation, as suspend calls
 * returning RequestResult. Each page comes as a PageModelWithHead that pairs the rows with a head
 * type.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead

interface IDataSource {

    /**
     * startRow and rowCount select the page, and positionString may be null.
     */
    suspend fun queryOrders(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

    /**
     * Uses the same paging arguments as queryOrders but returns Position rows with a PositionHead.
     */
    suspend fun queryPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>>


    /**
     * Takes the OrderInfo row to cancel along with an index and a direct flag, and returns a
     * TradeResult subtype.
     */
    suspend fun cancelOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<out TradeResult>

}
