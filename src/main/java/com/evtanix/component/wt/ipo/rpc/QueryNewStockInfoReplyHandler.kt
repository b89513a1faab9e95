/*
 * Completes a future with the purchasable new stocks in a gateway reply. The service decodes the
 * reply's records with NewStockInfoParser, and each record becomes an RPCPurchaseItemInfo filled
 * with string values. A failed reply or null data still completes the future, with an empty list.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.rpc.data.RPCPurchaseItemInfo
import com.evtanix.lib.connection.reply.GateWayReply
import stock.tag.StockEnum

internal class QueryNewStockInfoReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<List<RPCPurchaseItemInfo>>
) : (GateWayReply) -> Unit {
    override fun invoke(it: GateWayReply) {
        val result = service.parseReplyList(it, NewStockInfoParser)
        val data = mutableListOf<RPCPurchaseItemInfo>()
        if (result.isSuccess) {
            result.data?.forEach { stock ->
                data.add(RPCPurchaseItemInfo().apply {
                    stockName = stock.symbolName
                    stockCode = stock.symbol
                    stockPrice = Utils.formatPriceWithDot(stock.lastPrice.toString())
                    // toLong drops any fraction before the value becomes text, so limits and step
                    // counts show as whole numbers.
                    topLimit = stock.upperAmount.toLong().toString()
                    stepCount = stock.quantityUnit.toLong().toString()
                    // The star market flag is checked before the exchange, so such a stock maps to
                    // "kcb" whatever its exchange.
                    tradeMarketCode = when {
                        stock.isStarMarket -> "kcb"
                        stock.exchangeId == StockEnum.MarketType.MarketType_SHA -> "2"
                        stock.exchangeId == StockEnum.MarketType.MarketType_SZA -> "1"
                        stock.exchangeId == StockEnum.MarketType.MarketType_BJS -> "bjs"
                        else -> "undefine"
                    }
                })
            }
        }
        future.set(data)
    }

}
