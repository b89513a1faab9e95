/*
 * Resolves a security lookup into a StockInfo for a suspended caller. The reply is parsed as a
 * QueryWtSecurityRsp, and only its first data entry is read. The name comes from that entry's
 * security record and the market from its tick's exchange id. The code is the one the caller
 * passed in, not anything from the reply. Errors resume with RequestResult.error.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.onError
import com.evtanix.component.wt.neeq.base.data.onSuccess
import com.evtanix.component.wt.neeq.base.data.parseResult
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import quote.Quote

class StockMarketLittleResponseHandler(
    private val continuation: CancellableContinuation<RequestResult<StockInfo>>,
    private val stockCode: String?
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResult { bytes ->
            Quote.QueryWtSecurityRsp.parseFrom(bytes)
        }
        result.onSuccess {
            // Any entries after the first are ignored.
            val security = it.dataList.firstOrNull()
            // Resumes when the first entry carries tick data; a reply with no entry cancels the call
            if (security != null) {
                val stockName = security.security?.securityName
                val tick = security.tick
                if (tick != null) {
                    val stockMarket = tick.exchangeId
                    continuation.resumeWith(Result.success(RequestResult.success(StockInfo().apply {
                        this.stockName = stockName
                        // The qualified this is needed because StockInfo has its own stockCode
                        // property, which would otherwise shadow the handler's field inside apply.
                        this.stockCode = this@StockMarketLittleResponseHandler.stockCode
                        this.stockMarket = stockMarket
                    })))
                }
            } else {
                continuation.cancel()
            }

        }

        result.onError { code, message ->
            continuation.resumeWith(Result.success(RequestResult.error(code, message)))
        }
    }
}
