/*
 * Internal contract for the source that fetches orders. The repository delegates to it with
 * identical arguments and result type, adding only the dispatcher switch.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import java.util.Date

internal interface IDataSource {

    /**
     * 查询委托信息
     */
    suspend fun queryOrderInfo(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

}
