/*
 * Routes order-query calls to one of two injected IQueryDataSource implementations. It picks the
 * RPC-channel source when Environment.isRpc() is true and the OEM-channel source otherwise. Each
 * method checks the environment again on every call, so no choice is cached and a change of
 * environment takes effect on the next request. Results come back unchanged as AfterHourResult
 * values, and the repository adds no paging, retry or mapping of its own.
 */
package com.evtanix.component.wt.afterhours.data.repository

import android.content.Context
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.source.IQueryDataSource
import com.evtanix.component.wt.afterhours.data.source.base.bean.ResponseInfo
import javax.inject.Inject

/**
 * Both sources share one interface and are told apart for injection only by the OEMChannel and
 * RPCChannel qualifiers, so swapping the annotations would swap the channels.
 */
class QueryRepository @Inject constructor(
    @OEMChannel private val oemQueryDataSourceRemote: IQueryDataSource,
    @RPCChannel private val rpcQueryDataSourceRemote: IQueryDataSource
) : IDataRepository {

    /**
     * Returns isAvailable() of whichever source the current environment selects; outside RPC mode
     * that is the OEM source's answer.
     */
    fun isRpcMode(): Boolean {
        return if (Environment.isRpc()) {
            rpcQueryDataSourceRemote.isAvailable()
        } else {
            oemQueryDataSourceRemote.isAvailable()
        }
    }

    /**
     * Forwards the paging window, the startTime to endTime range and positionString unchanged to
     * queryHistoryOrders. Three of these are Strings passed by position, so the source's parameter
     * order must match exactly.
     */
    suspend fun queryTimeRange(
        context: Context,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        return if (Environment.isRpc()) {
            rpcQueryDataSourceRemote.queryHistoryOrders(
                context,
                startRow,
                rowCount,
                startTime,
                endTime,
                positionString
            )
        } else {
            oemQueryDataSourceRemote.queryHistoryOrders(
                context,
                startRow,
                rowCount,
                startTime,
                endTime,
                positionString
            )
        }
    }

    /**
     * Forwards to requestTodayOrder; isRequestCancel defaults to false when callers omit it.
     */
    suspend fun queryPositionPage(
        context: Context,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        isRequestCancel: Boolean = false
    ): AfterHourResult<HXQueryModel> {
        return if (Environment.isRpc()) {
            rpcQueryDataSourceRemote.requestTodayOrder(
                context,
                startRow,
                rowCount,
                positionString,
                isRequestCancel
            )
        } else {
            oemQueryDataSourceRemote.requestTodayOrder(
                context,
                startRow,
                rowCount,
                positionString,
                isRequestCancel
            )
        }
    }

    /**
     * Takes the same parameters as queryTimeRange but forwards to queryHistoryRecords instead of
     * queryHistoryOrders.
     */
    suspend fun queryTimeRangeWithPosition(
        context: Context,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        return if (Environment.isRpc()) {
            rpcQueryDataSourceRemote.queryHistoryRecords(
                context,
                startRow,
                rowCount,
                startTime,
                endTime,
                positionString
            )
        } else {
            oemQueryDataSourceRemote.queryHistoryRecords(
                context,
                startRow,
                rowCount,
                startTime,
                endTime,
                positionString
            )
        }
    }

    /**
     * Forwards to queryTodayOrders, the variant without the cancel flag that queryPositionPage
     * takes.
     */
    suspend fun queryPosition(
        context: Context,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        return if (Environment.isRpc()) {
            rpcQueryDataSourceRemote.queryTodayOrders(context, startRow, rowCount, positionString)
        } else {
            oemQueryDataSourceRemote.queryTodayOrders(context, startRow, rowCount, positionString)
        }
    }

    /**
     * Forwards order number, exchange, holder and stock code, in that order, to withdrawOrder and
     * returns its result unchanged.
     */
    suspend fun queryOrder(
        context: Context,
        orderNo: String,
        exchangeId: String,
        stockHolder: String,
        stockCode: String
    ): AfterHourResult<out ResponseInfo> {
        return if (Environment.isRpc()) {
            rpcQueryDataSourceRemote.withdrawOrder(
                context,
                orderNo,
                exchangeId,
                stockHolder,
                stockCode
            )
        } else {
            oemQueryDataSourceRemote.withdrawOrder(
                context,
                orderNo,
                exchangeId,
                stockHolder,
                stockCode
            )
        }
    }

    /**
     * Forwards index to queryOrderItem, with no range check on index done here.
     */
    suspend fun queryByIndex(
        context: Context,
        index: Int
    ): AfterHourResult<out ResponseInfo> {
        return if (Environment.isRpc()) {
            rpcQueryDataSourceRemote.queryOrderItem(context, index)
        } else {
            oemQueryDataSourceRemote.queryOrderItem(context, index)
        }
    }
}
