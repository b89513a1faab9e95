/*
 * Decodes a gateway reply to a position query with PositionRspParser and resumes the waiting
 * coroutine with a page of PositionInfo rows under a fixed PositionHead. The field mapping matches
 * PTPositionReplyHandler, except that no fund account is copied into each row. A failed parse
 * resumes with the reply's codeValue and messageValue instead.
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
 * Both branches of invoke resume the continuation, so one instance serves exactly one reply.
 */
internal class PositionReplyHandler(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<PositionInfo, PositionHead>>>
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val responseResult: Result<List<QueryPositionRsp>> = reply.parseResultList(PositionRspParser)
        if (responseResult.isSuccess) {

            // Null parsed data passes through ?. and ?.let, leaving pageModel null inside a
            // success result. For example, two position records yield a page of two rows with the
            // same header.
            val pageModel = responseResult.data?.map {
                with(it) {
                    // The market code and the trade market type are both derived from the record's
                    // exchangeId through StockMarketConverter.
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
                        stockHolder = stockHolder
                    )
                }
            }?.let {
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
            // The error path reads its code and message from the raw reply, not from
            // responseResult.
            continuation.resume(Result.withCode(code = reply.codeValue, errorMessage = reply.messageValue))
        }
    }
}
