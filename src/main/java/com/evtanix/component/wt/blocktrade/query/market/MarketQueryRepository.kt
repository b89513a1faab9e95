/*
 * Sends a paged market query to one of two injected data sources and returns its outcome as a
 * Result of a page model. The RPC source is used when Environment.instance.isRpc() is true;
 * otherwise the OEM source is used.
 */
package com.evtanix.component.wt.blocktrade.query.market

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.asSuspendResult
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.MarketDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import javax.inject.Inject

class MarketQueryRepository @Inject constructor(
    @OEMChannel private val oemMarketQueryDataSource: IMarketQuireDataSource,
    @RPCChannel private val rpcMarketQueryDataSource: IMarketQuireDataSource
) {

    /**
     * Null types and stockcode become empty strings before the call, while filterIds and isRzrq
     * are passed as given.
     */
    suspend fun queryMarketPage(
        startRow: Int,
        rowCount: Int,
        types: String?,
        stockcode: String?,
        filterIds: IntArray? = null,
        isRzrq: Boolean = false,
    ): Result<PageModel<QueryData<MarketDataBean>>> {
        // The environment is checked on every call, so a change in mode applies from the next
        // query onward.
        return if (Environment.instance.isRpc()) {
            rpcMarketQueryDataSource.marketQuire(startRow, rowCount, types.orEmpty(),stockcode.orEmpty(),filterIds, isRzrq).asSuspendResult()
        } else {
            oemMarketQueryDataSource.marketQuire(startRow, rowCount, types.orEmpty(),stockcode.orEmpty(),filterIds, isRzrq).asSuspendResult()
        }
    }
}
