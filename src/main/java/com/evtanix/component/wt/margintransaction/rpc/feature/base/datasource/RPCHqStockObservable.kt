/*
 * Pushes quote ticks for a set of stocks. subscribe records each StockInfoParam under a key built
 * from its market id and code, then starts an RPC push for those keys. Each push batch becomes
 * HqStockInfo objects by looking each reply's label up in that map, and the resulting list goes to
 * the observers.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource

import androidx.collection.ArrayMap
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.HqStockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.StockInfoParam
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IPushResponse
import quote.Quote

/**
 * 构造行情参数
 * 重写推送逻辑，因为rpc行情按添加进行推送，所以不能简单按key的顺序匹配返回值
 */
internal class RPCHqStockObservable(connectionManager: IConnectionManager) :
    RPCPushObservable<Collection<StockInfoParam>, List<HqStockInfo>>(connectionManager) {
    override val pushResponse: IPushResponse = object : IPushResponse {
        override fun onPush(replyList: List<GateWayReply>) {
            // Only replies whose isInvalidRequestId() returns true are mapped, and the rest of the
            // batch is dropped.
            val pairList = replyList.filter { replay -> replay.isInvalidRequestId() }
            val array = pairList.map {
                // A label with no recorded param yields HqStockInfo.EMPTY, so the output keeps one
                // entry per kept reply, in reply order.
                val stockInfoParam = stockInfoParamMap[it.label] ?: return@map HqStockInfo.EMPTY
                // The payload is parsed only when codeValue is 0 and bytes are present. Any other
                // reply, or one that fails to parse, ends as HqStockInfo.EMPTY.
                if (it.codeValue == 0 && it.serializeBytes.isNotEmpty()) {
                    try {
                        val tickData = Quote.TickData.parseFrom(it.serializeBytes)
                        val exchangeId = tickData.exchangeId
                        val marketType = StockMarketConverter.toMarketType(tickData.exchangeId)
                        val marketCode = StockMarketConverter.toMarketCode(
                            StockMarketConverter.toMarketType(tickData.exchangeId)
                        )?.toString().orEmpty()
                        return@map HqStockInfo(
                            stockInfoParam.stockName,
                            stockInfoParam.stockCode,
                            exchangeId!!,
                            marketCode,
                            marketType,
                            tickData.lastPrice,
                            tickData.preClosePrice
                        )
                    } catch (e: InvalidProtocolBufferException) {
                        HqStockInfo.EMPTY
                    }
                }
                HqStockInfo.EMPTY
            }
            // Observers receive the key collection last set by updateKey together with the whole
            // list.
            notifyObservers(key, array)
        }
    }

    val stockInfoParamMap = ArrayMap<String, StockInfoParam>()

    fun subscribe(key: Collection<StockInfoParam>) {
        updateKey(key)
        startPush(
            key.map {
                // The map is filled while the key list is being built, before startPush sends it,
                // so early replies for these keys can already be resolved.
                buildStockKey(
                    superHqMarketId = it.superHqMarketId,
                    stockCode = it.stockCode
                ).apply {
                    stockInfoParamMap[this] = it
                }
            }
        )
    }

    /**
     * For example, superHqMarketId "A" and stockCode "000001" give "A[000001]", the same string
     * onPush looks up by reply label.
     */
    fun buildStockKey(superHqMarketId: String, stockCode: String) =
        "$superHqMarketId[$stockCode]"
}
