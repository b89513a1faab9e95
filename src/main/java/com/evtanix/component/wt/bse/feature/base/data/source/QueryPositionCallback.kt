/*
 * Turns a gateway reply to a position query into one page of positions ready for display, and
 * resumes the suspended caller with it. onResponse decodes the reply as a list of QueryPositionRsp
 * records and formats each one into a Position made of strings. It adds a fixed header row and a
 * position string, then resumes the continuation with a success. The error branch resumes it with
 * the error code and message instead. The continuation is the only link back to the waiting
 * coroutine, so each branch has to resume it.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.onError
import com.evtanix.component.wt.bse.base.data.onSuccess
import com.evtanix.component.wt.bse.base.data.toRequestResultList
import com.evtanix.component.wt.bse.feature.base.data.bean.Position
import com.evtanix.component.wt.bse.feature.base.data.bean.PositionHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import stock.standard.StockStandard

class QueryPositionCallback(
    private val defaultPositionString: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<Position, PositionHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val result = reply.toRequestResultList(StockStandard.QueryPositionRsp::parseFrom)
        result.onSuccess { stockRspList ->
                val positionList = stockRspList.map { rsp ->
                    rsp.run {
                        // The nested with blocks bring formatPrice and formatQuantity from the two
                        // helpers into scope, so each numeric field goes through the matching
                        // formatter.
                        with(PriceFormatHelper) {
                            with(QuantityFormatHelper) {
                                // A NaN profit ratio becomes two hyphens. Any other ratio is
                                // formatted as a price with a percent sign added, so a formatPrice
                                // result of 3.25 shows as 3.25%.
                                Position(
                                    symbol = getSymbol(),
                                    symbolName = getSymbolName(),
                                    exchangeId = Constants.toTradeMarketType(getExchangeId()),
                                    marketCapitalisation = formatPrice(getMarketCapitalisation()),
                                    floatProfit = formatPrice(getFloatProfit()),
                                    ratioProfit = if (getRatioProfit().isNaN()) {
                                        '-'.toString().repeat(2)
                                    } else ("${formatPrice(getRatioProfit())}%"),
                                    quantityCurrent = formatQuantity(getQuantityCurrent()),
                                    quantityAvailable = formatQuantity(getQuantityAvailable()),
                                    costPrice = formatPrice(getCostPrice()),
                                    lastPrice = formatPrice(getLastPrice())
                                )
                            }
                        }
                    }
                }
                // The header labels are fixed text that does not depend on the reply, so the same
                // head is sent even when the page is empty.
                val positionHead = PositionHead(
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
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            data = positionList,
                            head = positionHead,
                            positionString = if (stockRspList.isNotEmpty()) {
                                // Only the last record's positionString is returned. With three
                                // records, the third one's value is used.
                                stockRspList[stockRspList.size - 1].positionString
                            } else {
                                // An empty page falls back to the position string the caller
                                // supplied, and a null value becomes an empty string.
                                defaultPositionString.orEmpty()
                            }
                        ),
                    ),
                )
            }
        result.onError { errCode, errMsg ->
                continuation.resume(RequestResult.error<PageModelWithHead<Position, PositionHead>>(errCode, errMsg))
            }
    }
}
