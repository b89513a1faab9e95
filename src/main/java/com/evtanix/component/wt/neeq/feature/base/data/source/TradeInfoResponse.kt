/*
 * Turns a gateway reply to a trade query into one page of TradeInfo rows and resumes the suspended
 * caller with it. parseResultList, using TradeReportInfoParser, gives either a Success holding
 * StockStandard.TradeReportInfo records or an Error, and each case resumes the continuation. Each
 * record becomes a TradeInfo with formatted price, quantity and amount, plus a status text built
 * from the action and business type. The cursor for the next page comes from the last record, or
 * from the request's own cursor when the page is empty.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.parseResultList
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfoHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * 查询成交返回.
 *
 */
internal class TradeInfoResponse(
    val positionString: String?,
    val continuation: CancellableContinuation<RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>>>,
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        reply.parseResultList(TradeReportInfoParser).apply {
            // This local is the request's cursor, and it is only read when the reply holds no
            // records.
            var currentPositionString = positionString
            (this as? RequestResult.Success)?.let {
                // The list is presized to the record count, because the code adds exactly one
                // TradeInfo per record.
                val tradeInfoList = ArrayList<TradeInfo>(it.payload.size)
                it.payload.forEach { trade: StockStandard.TradeReportInfo ->
                    tradeInfoList.add(
                        TradeInfo(
                            trade.symbol,
                            trade.symbolName,
                            trade.tradeDate,
                            trade.tradeTime,
                            PriceFormatHelper.formatPrice(trade.price),
                            QuantityFormatHelper.formatQuantity(trade.quantity),
                            RPCConstants.actionTypeToText(trade.action).let {
                                // The status text starts with the action text, and a space plus
                                // the business type text is appended only for non-STOCK records
                                // where that text is not empty. For example, action text A with
                                // business type text B gives "A B", while a STOCK record gives
                                // just "A".
                                StringBuilder(it).apply {
                                    if (trade.businessType != StockEnum.BusinessType.BusinessType_STOCK) {
                                        val businessTypeText = RPCConstants.businessTypeToText(trade.businessType)
                                        if (businessTypeText.isNotEmpty()) {
                                            append(" ").append(businessTypeText)
                                        }
                                    }
                                }
                            }.toString(),
                            PriceFormatHelper.formatPrice(trade.tradeAmount)
                        )
                    )
                }
                // The head has eight fixed strings, one for each of the eight values passed to
                // TradeInfo above.
                PageModelWithHead<TradeInfo, TradeInfoHead>(
                    data = tradeInfoList,
                    head = TradeInfoHead(
                        "代码",
                        "名称",
                        "日期",
                        "时间",
                        "成交价",
                        "成交量",
                        "状态",
                        "成交额"
                    ),
                    positionString = if (it.payload.isNotEmpty()) {
                        // The last record's positionString becomes the page cursor, so the next
                        // request continues after this page.
                        it.payload[it.payload.size - 1].positionString
                    } else {
                        // An empty page keeps the caller's cursor, or an empty string when that
                        // cursor was null.
                        currentPositionString ?: ""
                    }
                ).let {
                    continuation.resume(RequestResult.success(it))
                }
            }


            (this as? RequestResult.Error)?.let {
                // The error code and message are passed on unchanged; this class maps nothing.
                continuation.resume(RequestResult.error(it.codeValue, it.message))
            }
        }


    }
}
