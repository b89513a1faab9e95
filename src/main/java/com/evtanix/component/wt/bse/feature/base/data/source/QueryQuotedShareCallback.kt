/*
 * Maps a gateway reply to a listed-share query into a page of QuotedShareInfo rows for the
 * suspended caller. onResponse decodes each NEEQQueryListingStockRsp record and keeps only its
 * symbol, name and exchange name. It adds a fixed three-column header and a position string, then
 * resumes the continuation with a success. The error branch resumes it with the error code and
 * message.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.onError
import com.evtanix.component.wt.bse.base.data.onSuccess
import com.evtanix.component.wt.bse.base.data.toRequestResultList
import com.evtanix.component.wt.bse.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import stock.neeq.StockNeeq

class QueryQuotedShareCallback(
    private val defaultPositionString: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val result = reply.toRequestResultList(StockNeeq.NEEQQueryListingStockRsp::parseFrom)
        result.onSuccess { stockRspList ->
                val positionList = stockRspList.map { rsp ->
                    rsp.run {
                        // Values are copied exactly as received, with no formatting, unlike the
                        // price and quantity fields built for positions.
                        QuotedShareInfo(
                            symbol = getSymbol(),
                            symbolName = getSymbolName(),
                            exchangeName = getExchangeName()
                        )
                    }
                }
                // These are fixed labels, one for each field of QuotedShareInfo, and they are sent
                // however many rows came back.
                val positionHead = QuotedShareInfoHead(
                    symbol = "证券代码",
                    symbolName = "证券名称",
                    exchangeName = "交易市场"
                )
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            data = positionList,
                            head = positionHead,
                            positionString = if (stockRspList.isNotEmpty()) {
                                // When records exist, only the last one's positionString is used,
                                // and the values in earlier records are dropped.
                                stockRspList[stockRspList.size - 1].positionString
                            } else {
                                // With no records, the caller's own value is passed back, and a
                                // null value becomes an empty string.
                                defaultPositionString.orEmpty()
                            }
                        )
                    )
                )
            }
        result.onError { errCode, errMsg ->
                continuation.resume(
                    RequestResult.error<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>>
                        (errCode, errMsg)
                )
            }
    }
}
