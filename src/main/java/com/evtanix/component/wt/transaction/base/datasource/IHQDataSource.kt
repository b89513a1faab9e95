package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsHqStockInfo
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import java.util.concurrent.Future

/**
 * Returns a Future so each caller decides how to wait. HQRepository suspends on it with
 * awaitFuture. Failures come back inside Result.
 */
interface IHQDataSource {

    /**
     * 查询行情股票信息
     *
     * @param symbolName 证券名称
     * @param symbolId 证券代码
     * @param superHqMarketId 证券所属市场代码
     * @param transactionMarket 交易市场
     */
    fun queryHqStockInfo(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        transactionMarket: TransactionMarket,
    ): Future<Result<List<AbsHqStockInfo>>>
}
