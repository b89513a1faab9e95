/*
 * Converts a gateway reply to a restricted-investor trade query into a page of
 * RestrictedInvestorTradeInfo rows, and resumes the waiting coroutine with it. onResponse decodes
 * NEEQQueryRestrictedTradeRsp records and copies the symbol, name, holder account and fund account
 * into each row. It pairs the rows with a fixed four-column header and a position string, then
 * resumes with a success. The error branch resumes with the error code and message.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.onError
import com.evtanix.component.wt.bse.base.data.onSuccess
import com.evtanix.component.wt.bse.base.data.toRequestResultList
import com.evtanix.component.wt.bse.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import stock.neeq.StockNeeq

class QueryRestrictedInvestorTradeInfoCallback(
    private val defaultPositionString: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val result = reply.toRequestResultList(StockNeeq.NEEQQueryRestrictedTradeRsp::parseFrom)
        result.onSuccess { stockRspList ->
                val positionList = stockRspList.map { rsp ->
                    rsp.run {
                        // Both account fields are copied unchanged, so their text is exactly what
                        // the reply carried.
                        RestrictedInvestorTradeInfo(
                            symbol = getSymbol(),
                            symbolName = getSymbolName(),
                            stockHolder = getStockHolder(),
                            fundAccount = getFundAccount()
                        )
                    }
                }
                // The header is built anew on each success and has one label for each row field,
                // in the same order.
                val positionHead = RestrictedInvestorTradeInfoHead(
                    symbol = "证券代码",
                    symbolName = "证券名称",
                    stockHolder = "股东账号",
                    fundAccount = "资金账号"
                )
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            data = positionList,
                            head = positionHead,
                            positionString = if (stockRspList.isNotEmpty()) {
                                // When records are present, the last record supplies the
                                // positionString. With five records, the fifth one's value is
                                // returned.
                                stockRspList[stockRspList.size - 1].positionString
                            } else {
                                // With no records, the caller's own position string is returned,
                                // and null becomes an empty string.
                                defaultPositionString.orEmpty()
                            }
                        )
                    )
                )
            }
        // The explicit type argument makes the error result match the continuation's generic type,
        // the same as in the success case.
        result.onError { errCode, errMsg ->
                continuation.resume(
                    RequestResult.error<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>>
                        (errCode, errMsg)
                )
            }
    }
}
