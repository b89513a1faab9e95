/*
 * Exposes the quote stock lookup as a suspend call by awaiting the data source's Future through
 * awaitFuture.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.wt.transaction.common.awaitFuture
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import javax.inject.Inject

class HQRepository @Inject constructor(private val dataSource: IHQDataSource) {

    /**
     * The query is issued while the argument is evaluated, before awaitFuture is entered. The
     * return type is inferred from awaitFuture.
     */
    suspend fun queryHqStockInfo(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        transactionMarket: TransactionMarket,
    ) = awaitFuture(
        dataSource.queryHqStockInfo(
            symbolName,
            symbolId,
            superHqMarketId,
            transactionMarket
        )
    )

}
