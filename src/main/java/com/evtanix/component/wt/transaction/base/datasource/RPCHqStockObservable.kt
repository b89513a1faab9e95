/*
 * Subscribes to pushed quotes for a set of stocks and publishes each push as a list of stock
 * infos. updateKey stores each StockInfoParam under a market-and-code key and subscribes those
 * keys. The push handler looks up each reply's label in that map and turns the reply into an
 * RPCHqStockInfo or the EMPTY placeholder.
 */
package com.evtanix.component.wt.transaction.base.datasource

import androidx.collection.ArrayMap
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsHqStockInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.RPCHqStockInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IPushResponse
import quote.Quote

class RPCHqStockObservable(connectionManager: IConnectionManager) :
    RPCPushObservable<Collection<StockInfoParam>, List<AbsHqStockInfo>>(connectionManager) {

    /**
     * Maps a key such as A[123] (market A, code 123) to its param, so a reply labelled with that
     * key can be given the stored name and code.
     */
    val stockParams = ArrayMap<String, StockInfoParam>()

    private val pushResponse = object :IPushResponse{
        // One push gives one publish: the list keeps the order of the filtered replies and is sent
        // with the current key.
        override fun onPush(replyList: List<GateWayReply>) {
            replyList.filter {
                /*
                 * 仅发布已订阅的股票
                 */
                it.isInvalidRequestId()
            }.map { reply ->
                val params = stockParams[reply.label]
                when {
                    // An unknown label, a non-zero code, an empty body or a bad protobuf each give
                    // AbsHqStockInfo.EMPTY rather than being dropped.
                    params == null -> AbsHqStockInfo.EMPTY
                    // Only a zero code with a non-empty body is parsed, and the name and code come
                    // from the stored param, not from the reply.
                    reply.codeValue == 0 && reply.serializeBytes.isNotEmpty() -> {
                        try {
                            val tickData = Quote.TickData.parseFrom(reply.serializeBytes)
                            RPCHqStockInfo(
                                symbolName = params.stockName,
                                symbolId = params.stockCode,
                                data = tickData
                            )
                        } catch (e: InvalidProtocolBufferException) {
                            AbsHqStockInfo.EMPTY
                        }
                    }
                    else -> AbsHqStockInfo.EMPTY
                }
            }.also { publish(key, it) }
        }
    }

    override fun newPushResponse(): IPushResponse {
        return pushResponse
    }

    /**
     * 订阅
     */
    override fun updateKey(key: Collection<StockInfoParam>) {
        // super.updateKey returns early on an equal key, but this method still stores the params
        // again and resubscribes.
        super.updateKey(key)
        /*
         * 更新股票代码
         */
        key.map { buildStockKey(it.superHqMarketId, it.stockCode) }.also { stockKeys ->
            /*
             * 更新订阅
             */
            key.forEach { stockParams[buildStockKey(it.superHqMarketId, it.stockCode)] = it }
            subscribe(stockKeys)
        }
    }

    private fun buildStockKey(superHqMarketId: String, stockCode: String) =
        "${superHqMarketId}[${stockCode}]"
}
