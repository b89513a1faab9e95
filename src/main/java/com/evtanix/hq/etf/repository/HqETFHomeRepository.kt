/*
 * Forwards rank list queries and subscription changes to an injected IHqETFDataSource, passing the
 * caller's ITCPClient through unchanged. The request methods return nothing; their results are
 * awaited separately through fetchResult, which suspends on the data source's pendingResult. The
 * repository keeps no state of its own beyond the data source.
 */
package com.evtanix.hq.etf.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.awaitFuture
import com.evtanix.hq.etf.data.source.IDataRepository
import com.evtanix.hq.etf.data.source.IHqETFDataSource
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.exception.QueueFullException
import javax.inject.Inject

class HqETFHomeRepository @Inject constructor(
    private val dataSource: IHqETFDataSource
) : IDataRepository {

    /**
     * Suspends until the data source's pendingResult completes; the request methods below return
     * nothing, so their responses are read here.
     */
    override suspend fun fetchResult(): Result<String> {
        return dataSource.pendingResult.awaitFuture()
    }

    /**
     * Only this method and requestMarketList declare QueueFullException, which makes the checked
     * exception from the data source visible to Java callers.
     */
    @Throws(QueueFullException::class)
    fun requestList(
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean = false,
        iTcpClient: ITCPClient
    ) {
        dataSource.requestQueryGoldEtfRank(
            startRow,
            rowCount,
            sortOrder,
            sortId,
            isMoreType,
            iTcpClient
        )
    }

    /**
     * By default this asks for the first 20 rows, with marketId -1 and both sort fields 0.
     */
    @Throws(QueueFullException::class)
    fun requestMarketList(
        startRow: Int = 0,
        rowCount: Int = 20,
        marketId: Int = -1,
        sortOrder: Int = 0,
        sortId: Int = 0,
        iTcpClient: ITCPClient
    ) {
        dataSource.requestQueryMarketEtfRank(
            startRow,
            rowCount,
            marketId,
            sortOrder,
            sortId,
            iTcpClient
        )
    }

    fun requestSubscription(isUnsubscribe: Boolean, iTcpClient: ITCPClient) {
        dataSource.setRankSubscription(isUnsubscribe, iTcpClient)
    }

    /**
     * This is like requestSorted, but sortName defaults to "all" and the call goes to
     * requestQueryAllEtfRank instead.
     */
    fun requestSortedMore(
        sortName: String = "all",
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean = false,
        iTcpClient: ITCPClient
    ) {
        dataSource.requestQueryAllEtfRank(
            sortName,
            startRow,
            rowCount,
            sortOrder,
            sortId,
            isMoreType,
            iTcpClient
        )
    }

    fun requestSorted(
        sortName: String,
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean,
        iTcpClient: ITCPClient
    ) {
        dataSource.requestQuerySortedEtfRank(
            sortName,
            startRow,
            rowCount,
            sortOrder,
            sortId,
            isMoreType,
            iTcpClient
        )
    }

    /**
     * Only forwards the client to the data source's cancelRankRequest; nothing is stored here.
     */
    fun attachClient(iTcpClient: ITCPClient) {
        dataSource.cancelRankRequest(iTcpClient)
    }
}
