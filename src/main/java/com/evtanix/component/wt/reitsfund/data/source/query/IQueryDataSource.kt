package com.evtanix.component.wt.reitsfund.data.source.query

import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.component.wt.reitsfund.data.bean.TradeListModel
import java.util.concurrent.Future

/**
 * 查询
 */
interface IQueryDataSource {
    /**
     * 成交查询
     */
    fun queryTradeList(
        startTime: String = "0",
        endTime: String = "0"): Future<Result<List<TradeListModel>>>

    /**
     * 委托查询
     */
    fun queryOrderList(
        startTime: String = "0",
        endTime: String = "0"): Future<Result<List<OrderListModel>>>
}
