/*
 * Routes market-quote stock lookups to the OEM or RPC IHQDataSource. Both are injected as Lazy and
 * are told apart by the OEMChannel and RPCChannel qualifiers.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsHqStockInfo
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import dagger.Lazy
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * 根据当前运行环境决定使用oem的impl还是rpc的impl
 */
class HQDataSourceProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<IHQDataSource>,
    @RPCChannel private val rpcImplLazy: Lazy<IHQDataSource>,
) : IHQDataSource {

    /**
     * This is checked on every query, so the channel follows Environment.isOem() at call time.
     * Only the selected Lazy is resolved.
     */
    private fun selectImpl(): IHQDataSource {
        return if (Environment.isOem()) {
            oemImplLazy
        } else {
            rpcImplLazy
        }.get()
    }

    /**
     * The Future from the selected source is returned without waiting on it.
     */
    override fun queryHqStockInfo(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        transactionMarket: TransactionMarket,
    ): Future<Result<List<AbsHqStockInfo>>> = selectImpl().queryHqStockInfo(
        symbolName,
        symbolId,
        superHqMarketId,
        transactionMarket
    )

}
