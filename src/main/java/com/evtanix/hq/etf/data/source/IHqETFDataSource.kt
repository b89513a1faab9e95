/*
 * Declares the ETF ranking queries, each sent through a caller-supplied ITCPClient: sorted,
 * gold-linked, market and all-category rankings, plus subscription and cancellation. The request
 * methods return nothing, so their outcome is read from pendingResult as a Future of
 * Result<String>.
 */
package com.evtanix.hq.etf.data.source

import com.evtanix.component.base.Result
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.exception.QueueFullException
import java.util.concurrent.Future

/**
 * isMoreType defaults to false only on the gold and all-category queries, so callers of
 * requestQuerySortedEtfRank must pass it explicitly.
 */
interface IHqETFDataSource {
    /**
     * 获取-排行榜请求任务
     */
    val pendingResult: Future<Result<String>>

    /**
     * 涨跌幅排序查询
     */
    fun requestQuerySortedEtfRank(
        sortName: String,
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean,
        iTcpClient: ITCPClient
    )

    /**
     * 查询-国家关联
     */
    @Throws(QueueFullException::class)
    fun requestQueryGoldEtfRank(
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean = false,
        iTcpClient: ITCPClient
    )

    /**
     * 查询-市场板块
     */
    @Throws(QueueFullException::class)
    fun requestQueryMarketEtfRank(
        startRow: Int,
        rowCount: Int,
        marketId: Int,
        sortOrder: Int,
        sortId: Int,
        iTcpClient: ITCPClient
    )

    /**
     * 订阅-退订 排行榜
     */
    fun setRankSubscription(isUnsubscribe: Boolean, iTcpClient: ITCPClient)

    /**
     * 取消排行榜请求
     */
    fun cancelRankRequest(iTcpClient: ITCPClient)

    /**
     * 获取不同栏目的 ETF 数据
     */
    fun requestQueryAllEtfRank(
        sortName: String,
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean = false,
        iTcpClient: ITCPClient
    )
}
