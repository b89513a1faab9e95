/*
 * Turns a gateway reply to a position query into a page of position rows with a fixed column
 * header, and resumes a suspended coroutine with it. The reply is decoded by parseResultList with
 * PTPositionParser. On success, each QueryPositionRsp is copied into a PositionInfo, fund account
 * included, and the list is wrapped with a PositionHead. On failure, the reply's own code and
 * message are passed on.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import stock.standard.StockStandard.QueryPositionRsp
import kotlin.coroutines.resume

/**
 * Serves as the callback for one request. The continuation it holds can be resumed only once, so
 * each instance should reach invoke a single time.
 */
internal class PTPositionReplyHandler(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<PositionInfo, PositionHead>>>
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val responseResult: Result<List<QueryPositionRsp>> = reply.parseResultList(PTPositionParser)
        if (responseResult.isSuccess) {

            // A null parsed list makes the whole ?. chain yield null, so the caller gets a success
            // result with null data rather than an empty page. An empty list gives a page with no
            // rows.
            val pageModel = responseResult.data?.map {
                with(it) {
                    PositionInfo(
                        symbolName = symbolName,
                        symbol = symbol,
                        bigMarketId = StockMarketConverter.marketTypeToMarketCode(exchangeId).toString(),
                        smallMarketId = "",
                        exchangeId = StockMarketConverter.toTradeMarketType(exchangeId),
                        marketCapitalisation = marketCapitalisation,
                        floatProfit = floatProfit,
                        ratioProfit = ratioProfit,
                        quantityCurrent = quantityCurrent,
                        quantityAvailable = quantityAvailable,
                        costPrice = costPrice,
                        lastPrice = lastPrice,
                        stockHolder = stockHolder,
                        fundAccount = fundAccount
                    )
                }
            }?.let {
                // The column titles are fixed text and do not depend on anything in the reply.
                val head = PositionHead(
                    symbol = "代码",
                    symbolName = "名称",
                    exchangeId = "交易市场",
                    marketCapitalisation = "市值",
                    floatProfit = "盈亏",
                    ratioProfit = "盈亏比",
                    quantityCurrent = "持仓",
                    quantityAvailable = "可用",
                    costPrice = "成本",
                    lastPrice = "现价"
                )
                PageModelWithHead(it, head, "")
            }
            continuation.resume(Result.success(data = pageModel))
        } else {
            continuation.resume(Result.withCode(code = reply.codeValue, errorMessage = reply.messageValue))
        }
    }
}
