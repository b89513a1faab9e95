/*
 * Public contract for order queries over a date range, paged by startRow and rowCount.
 * Implementations return a RequestResult that wraps the rows together with their column header.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import java.util.Date

interface IDataRepository {

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun queryOrderInfo(
        startTime: Date,//开始时间
        endTime: Date,//结束时间
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

}
