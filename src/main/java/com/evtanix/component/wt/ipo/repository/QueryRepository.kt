/*
 * Serves the query pages by choosing the RPC or OEM IPODataSource on each call from
 * Environment.instance.isRpc() and awaiting its future. The view models set xyType through their
 * setXYType and then call these methods, which read it at call time.
 */
package com.evtanix.component.wt.ipo.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.ipo.IPODataSource
import javax.inject.Inject

internal class QueryRepository @Inject constructor(
    @OEMChannel private val oemDataSource: IPODataSource,
    @RPCChannel private val rpcDataSource: IPODataSource
) {
    var xyType = false

    /**
     * Winning-number data comes from the source's trade-record query.
     */
    suspend fun getWinningNumberData(
        startDate: String, endDate: String
    ): Result<HXQueryModel> {
        return if (Environment.instance.isRpc()) {
            awaitFuture(rpcDataSource.queryTradeRecords(startDate, endDate, xyType))
        } else {
            awaitFuture(oemDataSource.queryTradeRecords(startDate, endDate, xyType))
        }
    }

    /**
     * History winning data comes from the source's capital-record query.
     */
    suspend fun getHistoryWinningData(
        startDate: String, endDate: String
    ): Result<HXQueryModel> {
        return if (Environment.instance.isRpc()) {
            awaitFuture(rpcDataSource.queryCapitalRecords(startDate, endDate, xyType))
        } else {
            awaitFuture(oemDataSource.queryCapitalRecords(startDate, endDate, xyType))
        }
    }

    /**
     * Same lookup as PayRepository's getFundsInfo, but against eagerly injected sources and this
     * repository's own xyType.
     */
    suspend fun getFundsInfo() = if (Environment.instance.isRpc()) {
        awaitFuture(rpcDataSource.getPayFundsInfo(xyType))
    } else {
        awaitFuture(oemDataSource.getPayFundsInfo(xyType))
    }
}
