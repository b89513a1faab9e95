/*
 * Fetches quote data for one security over an RPC connection and returns it as a Future.
 * queryHqStockInfo opens a CallbackToFutureAdapter completer, the companion helper sends the
 * request on the quote channel, and the reply callback parses the response bytes and completes the
 * future with the mapped list.
 */
package com.evtanix.component.wt.transaction.base.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsHqStockInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.RPCHqStockInfo
import com.evtanix.component.wt.transaction.common.extension.parseResult
import com.evtanix.component.wt.transaction.common.extension.requestTradeSingle
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import java.util.concurrent.Future
import javax.inject.Inject
import quote.Quote

class RPCHQDataSource @Inject constructor(
    private val connectionService: IConnectionService
) : IHQDataSource {

    companion object {
        private const val QUOTE_CHANNEL = "rpc.quote"

        private fun sendQuerySingleStockHQ(
            symbolId: String,
            superHqMarketId: String,
            source: RPCHQDataSource,
            callback: CallbackToFutureAdapter.Completer<Result<List<AbsHqStockInfo>>>
        ) {
            // The request carries only the security id and the market id; superHqMarketId goes
            // into the exchange id field.
            val req = Quote.QuerySecurityReq.newBuilder()
                .setSecurityId(symbolId)
                .setExchangeId(superHqMarketId)
                .build()

            source.connectionManager.requestTradeSingle(
                channel = QUOTE_CHANNEL,
                mothed = RequestNames.QUERY_STOCK_WT,
                argument = req
            ) {
                // The future completes only when this callback runs; parseResult turns the list
                // built by the block into the Result the completer expects.
                callback.set(parseResult {
                    val dataList = Quote.QueryWtSecurityRsp.parseFrom(it).dataList
                    // A null or empty list gives an empty list; otherwise each entry becomes one
                    // RPCHqStockInfo, with the name and id taken from its security and the tick as
                    // its data.
                    if (dataList.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        dataList.map { data ->
                            RPCHqStockInfo(
                                symbolName = data.security.securityName,
                                symbolId = data.security.securityId,
                                data = data.tick
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * 行情请求使用的连接
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun queryHqStockInfo(
        symbolName: String,
        symbolId: String,
        superHqMarketId: String,
        transactionMarket: TransactionMarket
    ): Future<Result<List<AbsHqStockInfo>>> {
        // The completer is finished in the reply callback, so the returned Future stays pending
        // until the RPC reply arrives.
        return CallbackToFutureAdapter.getFuture {
            sendQuerySingleStockHQ(symbolId, superHqMarketId, this, it)
        }
    }

    object RequestNames {
        /**
         * 查询单个证券委托行情
         */
        const val QUERY_STOCK_WT = "QueryStockWt"

        /**
         * 查询多个证券委托行情
         */
        const val QUERY_STOCK_WT_MULTI = "QueryStockWtMulti"
    }
}
