/*
 * Turns a gateway reply for a multi-security quote query into a Result holding a list of
 * HqStockInfo and resumes the suspended coroutine with it. The reply is decoded with
 * MultipleStockHqParser. On success, each entry's security and tick fields are mapped, and the
 * market fields are derived from the tick's exchange id through StockMarketConverter. On failure,
 * the reply's own code and message become a custom error.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.HqStockInfo
import com.evtanix.component.wt.margintransaction.feature.extension.customError
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class MultipleStockHqCallback(
    private val continuation: CancellableContinuation<Result<List<HqStockInfo>>>,
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResult(method = MultipleStockHqParser)
        val resultModel = if (result.isSuccess) {
            val dataList = result.data
            // If the parsed response or its list is null, the success result carries null data
            // rather than an empty list.
            val hqStockInfoList: List<HqStockInfo>? = dataList?.dataList?.map {
                StockMarketConverter.parseMarketType(it.tick.exchangeId)
                HqStockInfo(
                    symbolName = it.security.securityName,
                    symbol = it.security.securityId,
                    smallMarketId = it.tick.exchangeId,
                    bigMarketId = StockMarketConverter.toMarketCode(it.tick.exchangeId).toString(),
                    tradeMarket = StockMarketConverter.parseTradeMarketType(it.tick.exchangeId),
                    lastPrice = it.tick.lastPrice,
                    preClosePrice = it.tick.preClosePrice,
                )
            }
            Result.success(data = hqStockInfoList)
        } else {
            // The error takes its code and message from the raw reply, not from the parsed result.
            Result.customError(customCode = reply.codeValue, customMessage = reply.messageValue)
        }
        // Each invoke resumes the continuation once, so a second call on the same continuation
        // would throw an already-resumed error.
        continuation.resume(resultModel)
    }
}
