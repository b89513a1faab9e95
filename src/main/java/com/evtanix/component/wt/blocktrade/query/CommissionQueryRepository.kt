/*
 * Fetches one page of commission records from one of two injected data sources and suspends until
 * the chosen source's Future completes. Environment.isRpc() picks the source.
 */
package com.evtanix.component.wt.blocktrade.query

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.CommissionDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import javax.inject.Inject

class CommissionQueryRepository @Inject constructor(
    @OEMChannel private val oemCommissionQueryDataSource: ICommissionQueryDataSource,
    @RPCChannel private val rpcCommissionQueryDataSource: ICommissionQueryDataSource,
) {

    suspend fun queryCommissions(startRow: Int, rowCount: Int, startTime: String?, endTime: String?, isRzrq: Boolean) : Result<PageModel<QueryData<CommissionDataBean>>> {
        // The environment is checked on every call, so the source can change between pages. All
        // five arguments pass through unchanged to whichever source is used.
        return if (Environment.isRpc()) {
            awaitFuture(rpcCommissionQueryDataSource.queryCommissions(startRow, rowCount, startTime, endTime, isRzrq))
        } else {
            awaitFuture(oemCommissionQueryDataSource.queryCommissions(startRow, rowCount, startTime, endTime, isRzrq))
        }
    }
}
