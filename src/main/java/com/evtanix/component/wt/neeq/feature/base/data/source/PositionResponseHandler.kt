package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.parseResultList
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import stock.standard.StockStandard

/**
 * Turns one gateway reply for a page of positions into a result for the waiting coroutine;
 * position is the paging cursor the request was sent with.
 */
class PositionResponseHandler(
    private val position: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<Position, PositionHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        parseResultList(reply) { bytes ->
            StockStandard.QueryPositionRsp.parseFrom(bytes)
        }.onSuccess { list ->
            val positions = list.map {
                Position(
                    code = it.symbol,
                    name = it.symbolName,
                    market = RPCConstants.toTradeMarketType(it.exchangeId),
                    marketValue = PriceFormatHelper.formatPrice(it.marketCapitalisation),
                    plAmount = PriceFormatHelper.formatPrice(it.floatProfit),
                    plRatio = if (it.ratioProfit.isNaN()) "--" else "${PriceFormatHelper.formatPrice(it.ratioProfit)}%",
                    holding = QuantityFormatHelper.formatQuantity(it.quantityCurrent),
                    available = QuantityFormatHelper.formatQuantity(it.quantityAvailable),
                    cost = PriceFormatHelper.formatPrice(it.costPrice),
                    current = PriceFormatHelper.formatPrice(it.lastPrice)
                )
            }
            // Fixed column titles, one for each Position field.
            val head = PositionHead(
                code = "代码",
                name = "名称",
                market = "交易市场",
                marketValue = "市值",
                plAmount = "盈亏",
                plRatio = "盈亏比",
                holding = "持仓",
                available = "可用",
                cost = "成本",
                current = "现价"
            )
            // The next-page cursor is the last row's positionString; an empty page keeps the
            // cursor it was given, or "" when that was null.
            val newPosition = if (list.isNotEmpty()) list.last().positionString else position ?: ""
            continuation.resumeWith(
                Result.success(
                    RequestResult.success(
                        PageModelWithHead(
                            data = positions,
                            head = head,
                            position = newPosition
                        )
                    )
                )
            )
        }.onFailure {
            // Errors also resume with Result.success, so the caller gets a RequestResult error
            // rather than a thrown exception.
            continuation.resumeWith(
                Result.success(RequestResult.error(it.codeValue, it.message))
            )
        }
    }
}
