/*
 * Handles the gateway reply to a trade record query and resumes the waiting coroutine with one
 * page of results. The reply is parsed by TradeReportInfoParser into records. Each record becomes
 * a TradeInfo row of display strings: price and amount with three decimals, quantity with at most
 * one decimal, and the action code turned into text. The rows are returned with a fixed header and
 * a cursor for the next page. A parse or gateway error is passed on with its own code and message.
 * Each call resumes the continuation once, so onResponse must be called at most once, because
 * resuming a continuation twice throws.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.toRequestResultList
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.bse.feature.base.data.bean.TradeInfoHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * defaultPosition is returned as the cursor when a page has no records, so the caller stays at the
 * position it asked for. A null value becomes an empty string.
 */
class TradeInfoResponse(
    private val defaultPosition: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>>>
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        when (val result = reply.toRequestResultList(TradeReportInfoParser)) {
            is RequestResult.Success -> {

                // Rows keep the order the parser gives. For example, a price of 9.5 and a quantity
                // of 200.0 become "9.500" and "200".
                val dataList = ArrayList<TradeInfo>().apply {
                    result.getDataValue().forEach {
                        add(
                            TradeInfo(
                                it.symbol,
                                it.symbolName,
                                it.tradeDate,
                                it.tradeTime,
                                PriceFormatHelper.formatPrice(it.price),
                                QuantityFormatHelper.formatQuantity(it.quantity),
                                Constants.toActionTypeText(it.action),
                                PriceFormatHelper.formatPrice(it.tradeAmount),
                            )
                        )
                    }
                }

                // The column labels are fixed text.
                val headModel = TradeInfoHead(
                    symbol = "代码",
                    symbolName = "名称",
                    tradeDate = "日期",
                    tradeTime = "时间",
                    price = "成交价",
                    quantity = "成交量",
                    actionName = "状态",
                    tradeAmount = "成交额",
                )

                // The last record's position is the cursor for the next page
                val positionString = if (result.getDataValue().isNotEmpty()) {
                    result.getDataValue()[result.getDataValue().size - 1].positionString
                } else {
                    // An empty page gives no record to read a position from, so the request's own
                    // position is used instead.
                    defaultPosition ?: ""
                }

                val pageModelWithHead = PageModelWithHead(dataList, headModel, positionString)
                // The caller that is suspended on this continuation gets the rows, the header and
                // the cursor together in one result.
                continuation.resume(RequestResult.success(pageModelWithHead))
            }

            is RequestResult.Error -> {
                // No page is built on error; the code and message are passed on unchanged.
                continuation.resume(
                    RequestResult.error(
                        result.getErrorCode(),
                        result.getErrorMsg()
                    )
                )
            }
        }
    }
}
