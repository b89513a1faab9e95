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
 * Same mapping as PTPositionReplyHandler, but rows omit fundAccount. Each call resumes the
 * continuation once, so one instance handles one reply.
 */
internal class PositionReplyHandler(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<PositionInfo, PositionHead>>>
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val responseResult: Result<List<QueryPositionRsp>> = reply.parseResultList(PositionRspParser)
        if (responseResult.isSuccess) {

            // A null data list gives a success with null page data, while an empty list gives a
            // page holding only the head.
            val pageModel = responseResult.data?.map {
                with(it) {
                    PositionInfo(
                        stockName = symbolName,
                        stockCode = symbol,
                        marketCode = StockMarketConverter.toMarketCode(exchangeId).toString(),
                        link = "",
                        stockMarketType = StockMarketConverter.toTradeMarketType(exchangeId),
                        marketValue = marketCapitalisation,
                        profit = floatProfit,
                        profitRate = ratioProfit,
                        amount = quantityCurrent,
                        availableAmount = quantityAvailable,
                        cost = costPrice,
                        price = lastPrice,
                        stockholder = stockHolder
                    )
                }
            }?.let {
                // The header labels are fixed text and are built only when data is present.
                val head = PositionHead(
                    columnCode = "代码",
                    columnStockName = "名称",
                    columnMarkets = "交易市场",
                    columnMarketValue = "市值",
                    columnOwnProfit = "盈亏",
                    columnProfitRate = "盈亏比",
                    columnholdStock = "持仓",
                    columnAbleStock = "可用",
                    columnCost = "成本",
                    columnCurrent = "现价"
                )
                PageModelWithHead(it, head, "")
            }
            continuation.resume(Result.success(pageData = pageModel))
        } else {
            // On failure, code and message come from the reply, not from responseResult.
            continuation.resume(Result.withCode(code = reply.getCodeValue(), message = reply.getMessageValue()))
        }
    }
}
