package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.HqStockInfo
import com.evtanix.component.wt.margintransaction.feature.extension.customError
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Hands a gateway reply to a suspended coroutine. Each invoke resumes the continuation once, with
 * either a success or an error.
 */
internal class MultipleStockHqCallback(
    private val continuation: CancellableContinuation<Result<List<HqStockInfo>>>,
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResult(parser = MultipleStockHqParser)
        val resultModel = if (result.isSuccess) {
            val dataList = result.data
            // If the parsed response is null, the success carries null data rather than an empty
            // list.
            val hqStockInfoList: List<HqStockInfo>? = dataList?.dataList?.map {
                StockMarketConverter.parseMarketType(it.tick.exchangeId)
                HqStockInfo(
                    stockName = it.security.securityName,
                    stockCode = it.security.securityId,
                    market = it.tick.exchangeId,
                    marketCode = StockMarketConverter.toMarketCode(it.tick.exchangeId).toString(),
                    marketType = StockMarketConverter.parseTradeMarketType(it.tick.exchangeId),
                    newPrice = it.tick.lastPrice,
                    preClosePrice = it.tick.preClosePrice,
                )
            }
            Result.success(data = hqStockInfoList)
        } else {
            // The error code and message are taken from the raw reply, not from the parse result.
            Result.customError(code = reply.codeValue, message = reply.messageValue)
        }
        continuation.resume(resultModel)
    }
}
