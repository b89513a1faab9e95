/*
 * Resolves a stock code to a StockInfo holding its name and market, by decoding a security-query
 * reply and resuming the waiting coroutine. Only the first data entry is read. Its security name
 * and its tick's exchange id are combined with the stockCode given at construction.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.onError
import com.evtanix.component.wt.bse.base.data.onSuccess
import com.evtanix.component.wt.bse.base.data.toRequestResult
import com.evtanix.component.wt.bse.feature.base.component.StockInfo
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import quote.Quote

class StockMarketLittleCallback(
    private val continuation: CancellableContinuation<RequestResult<StockInfo>>,
    private val stockCode: String?
) : IResponse{
    override fun onResponse(reply: GateWayReply) {
        val result = reply.toRequestResult(Quote.QueryWtSecurityRsp::parseFrom)
        result.onSuccess {
            // An empty data list cancels the continuation instead of resuming it, so the awaiting
            // call ends with a cancellation rather than an error result.
            it.dataList.firstOrNull()?.let { stockRsp ->
                val stockName = stockRsp.security?.securityName
                stockRsp.tick?.let { tick ->
                    val exchangeId = tick.exchangeId
                    continuation.resume(RequestResult.success(StockInfo().apply {
                        this.name = stockName
                        this.code = stockCode
                        this.market = exchangeId
                    }))
                }
            } ?: continuation.cancel()
        }
        result.onError { errCode, errMsg ->
                continuation.resume(RequestResult.error(errCode, errMsg))
            }
    }
}
