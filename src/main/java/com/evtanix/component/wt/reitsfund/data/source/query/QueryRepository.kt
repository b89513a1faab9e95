/*
 * Sends trade and order queries to either the RPC or the OEM data source, chosen by
 * Environment.instance.isRpc() on each call. The returned Future is turned into a suspending
 * result through awaitFuture. Both methods pass the time bounds through unchanged.
 */
package com.evtanix.component.wt.reitsfund.data.source.query

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.component.wt.reitsfund.data.bean.TradeListModel
import javax.inject.Inject

data class QueryRepository @Inject constructor(
    @OEMChannel private val oemQueryDataSource : IQueryDataSource,
    @RPCChannel private val rpcQueryDataSource : IQueryDataSource
) {
    /**
     * Both bounds are required here, so the interface's "0" defaults never apply to calls made
     * through this repository.
     */
    suspend fun queryTradeList(
        startTime: String,
        endTime: String): Result<List<TradeListModel>>{
        return if (Environment.instance.isRpc()){
            awaitFuture(rpcQueryDataSource.queryTradeList(startTime = startTime,endTime = endTime))
        }else{
            awaitFuture(oemQueryDataSource.queryTradeList(startTime = startTime,endTime = endTime))
        }
    }
    /**
     * Uses the same isRpc() branch as queryTradeList, so while the environment is unchanged both
     * lists come from the same channel.
     */
    suspend fun queryOrderList(
        startTime: String,
        endTime: String): Result<List<OrderListModel>>{
        return if (Environment.instance.isRpc()){
            awaitFuture(rpcQueryDataSource.queryOrderList(startTime = startTime,endTime = endTime))
        }else{
            awaitFuture(oemQueryDataSource.queryOrderList(startTime = startTime,endTime = endTime))
        }
    }
}
