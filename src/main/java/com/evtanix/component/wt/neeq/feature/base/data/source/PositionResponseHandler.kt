/*
 * Turns a gateway reply to a position query into one page of display rows for a suspended
 * coroutine. onResponse parses the reply bytes into a list of position messages and maps each one
 * into a Position made of formatted strings. It pairs those rows with a fixed header of column
 * labels and a paging cursor, then resumes the continuation. Failures are also resumed as a
 * successful Result, one holding RequestResult.error, so the caller gets errors as values and not
 * as thrown exceptions.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.onError
import com.evtanix.component.wt.neeq.base.data.onSuccess
import com.evtanix.component.wt.neeq.base.data.parseResultList
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import stock.standard.StockStandard

/**
 * position is the cursor sent with this request, and it is reused when the reply brings no rows.
 */
class PositionResponseHandler(
    private val position: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<Position, PositionHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResultList { bytes ->
            StockStandard.QueryPositionRsp.parseFrom(bytes)
        }
        result.onSuccess { list ->
            val positions = list.map {
                // Prices and quantities go through the shared format helpers, and the exchange id
                // is mapped to a trade-market value. A NaN profit ratio becomes "--" instead of a
                // formatted number with a trailing percent sign.
                Position(
                    symbol = it.symbol,
                    symbolName = it.symbolName,
                    exchangeId = RPCConstants.marketTypeToTradeMarket(it.exchangeId),
                    marketCapitalisation = PriceFormatHelper.formatPrice(it.marketCapitalisation),
                    floatProfit = PriceFormatHelper.formatPrice(it.floatProfit),
                    ratioProfit = if (it.ratioProfit.isNaN()) "--" else "${PriceFormatHelper.formatPrice(it.ratioProfit)}%",
                    quantityCurrent = QuantityFormatHelper.formatQuantity(it.quantityCurrent),
                    quantityAvailable = QuantityFormatHelper.formatQuantity(it.quantityAvailable),
                    costPrice = PriceFormatHelper.formatPrice(it.costPrice),
                    lastPrice = PriceFormatHelper.formatPrice(it.lastPrice)
                )
            }
            val head = PositionHead(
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
            // The cursor is read from the raw reply's last entry, not from the mapped row. With an
            // empty page the request cursor is kept, and a null one becomes an empty string: an
            // empty list with position "p1" gives "p1", and with position null it gives "".
            val newPosition = if (list.isNotEmpty()) list.last().positionString else position ?: ""
            continuation.resumeWith(
                Result.success(
                    RequestResult.success(
                        PageModelWithHead(
                            data = positions,
                            head = head,
                            positionString = newPosition
                        )
                    )
                )
            )
        }
        result.onError { code, message ->
            continuation.resumeWith(
                Result.success(RequestResult.error(code, message))
            )
        }
    }
}
