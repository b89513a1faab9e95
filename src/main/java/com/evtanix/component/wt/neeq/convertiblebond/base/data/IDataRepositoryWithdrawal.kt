package com.evtanix.component.wt.neeq.convertiblebond.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead

/**
 * @Description : 可转债的仓库，用以获取数据
 */
interface IDataRepositoryWithdrawal {

    // 查询委托
    suspend fun loadOrders(startRow: Int, rowCount: Int, positionString: String?): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>

    // 撤单
    suspend fun submitOrder(orderInfo: OrderInfo, index: Int, direct: Boolean): RequestResult<TradeResult>
}
