package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.toRequestResultList
import com.evtanix.component.wt.bse.feature.base.data.bean.Position
import com.evtanix.component.wt.bse.feature.base.data.bean.PositionHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import stock.standard.StockStandard

/**
 * Turns a position query reply into one page of rows plus column headings and resumes the
 * suspended caller with it, or with the gateway's error code and message.
 */
class QueryPositionCallback(
    private val defaultPositionString: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<Position, PositionHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        reply.toRequestResultList(StockStandard.QueryPositionRsp::parseFrom)
            .onSuccess { stockRspList ->
                val positionList = stockRspList.map { rsp ->
                    rsp.run {
                        // These nested scopes bring the formatPrice and formatQuantity extensions
                        // into scope for the Position fields below.
                        with(PriceFormatHelper) {
                            with(QuantityFormatHelper) {
                                // A NaN profit ratio is shown as "--" rather than "NaN%";
                                // otherwise the formatted ratio gets a percent sign.
                                Position(
                                    rspStockCode = getSymbol(),
                                    rspStockName = getSymbolName(),
                                    rspMarketId = Constants.toTradeMarketType(getExchangeId()),
                                    rspMarketValue = getMarketCapitalisation().formatPrice,
                                    rspProfitAndLoss = getFloatProfit().formatPrice,
                                    rspProfitAndLossRatio = if (getRatioProfit().isNaN()) {
                                        '-'.toString().repeat(2)
                                    } else ("${getRatioProfit().formatPrice}%"),
                                    rspHoldingShares = getQuantityCurrent().formatQuantity,
                                    rspAvailableShares = getQuantityAvailable().formatQuantity,
                                    rspCost = getCostPrice().formatPrice,
                                    rspCurrentPrice = getLastPrice().formatPrice
                                )
                            }
                        }
                    }
                }
                // Heading labels are fixed and match the Position fields one for one.
                val positionHead = PositionHead(
                    code = "代码",
                    name = "名称",
                    market = "交易市场",
                    marketValue = "市值",
                    profitAndLoss = "盈亏",
                    profitAndLossRatio = "盈亏比",
                    holdingShares = "持仓",
                    availableShares = "可用",
                    cost = "成本",
                    currentPrice = "现价"
                )
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            list = positionList,
                            head = positionHead,
                            positionString = if (stockRspList.isNotEmpty()) {
                                // The last row's positionString is the cursor for requesting the
                                // next page.
                                stockRspList[stockRspList.size - 1].positionString
                            } else {
                                // An empty page keeps the caller's cursor so paging can resume
                                // from the same point; a null cursor becomes an empty string.
                                defaultPositionString.orEmpty()
                            }
                        ),
                    ),
                )
            }
            .onError { errCode, errMsg ->
                continuation.resume(RequestResult.error<PageModelWithHead<Position, PositionHead>>(errCode, errMsg))
            }
    }
}
