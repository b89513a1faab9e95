/*
 * Declares the data calls for block-trade buying and selling: stock info, shareholder positions,
 * purchasable amount, order cancellation and order submission.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.PositionsDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.view.data.CanbuyModel
import com.evtanix.component.wt.blocktrade.view.data.TradeStockInfo
import java.util.concurrent.Future

/**
 * Each call takes the shared RequestData and returns a Future wrapping a Result. Only queryCanbuy
 * is also suspend, so it must be called from a coroutine.
 */
interface ITradeBuySaleDataSource {

    /**
     * 查询标的信息
     * */
    fun queryStockInfo(requestData: RequestData): Future<Result<TradeStockInfo>>

    /**
     * 查询股东持仓
     * */
    fun queryPositions(requestData: RequestData): Future<Result<PageModel<QueryData<PositionsDataBean>>>>

    /**
     * 查询可买信息
     * */
    suspend fun queryCanbuy(requestData: RequestData): Future<Result<CanbuyModel>>

    /**
     * 撤单
     * */
    fun revokeOrder(requestData: RequestData) : Future<Result<MessageInfo>>

    /**
     * 提交订单
     * */
    fun commitOrder(requestData: RequestData) : Future<Result<MessageInfo>>
}
