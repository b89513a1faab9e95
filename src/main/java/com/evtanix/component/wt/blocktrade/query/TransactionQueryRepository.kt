/*
 * Chooses between two injected transaction-query data sources and suspends until the chosen one
 * returns a page of transaction records wrapped in a Result.
 */
package com.evtanix.component.wt.blocktrade.query

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.TransactionDataBean
import javax.inject.Inject

/**
 * 大宗成交查询 - 数据仓库
 *
 * 通过依赖注入获取数据源，并根据环境选择数据源实现
 */
internal class TransactionQueryRepository @Inject constructor(
    @OEMChannel private val oemDataSource: ITransactionQueryDataSource,
    @RPCChannel private val rpcDataSource: ITransactionQueryDataSource
) {

    /**
     * 查询大宗成交信息
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param startRow 开始行
     * @param rowCount 每页条数
     * @param isRzrq 是否是融资融券（true 为融资融券，false 为普通交易）
     * @return 查询结果
     */
    suspend fun queryTransactions(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        isRzrq: Boolean = false
    ): Result<PageModel<QueryData<TransactionDataBean>>> {
        // Environment.isRpc() is checked on every call, so the source follows the environment at
        // query time, and when it is false the OEM-channel source is used.
        val dataSource = when {
            Environment.isRpc() -> rpcDataSource
            else -> oemDataSource
        }

        // awaitFuture turns the data source's returned value into the Result that this suspend
        // function returns, and isRzrq is false when the caller omits it.
        return dataSource.queryTransactions(startTime, endTime, startRow, rowCount, isRzrq).awaitFuture()
    }
}
