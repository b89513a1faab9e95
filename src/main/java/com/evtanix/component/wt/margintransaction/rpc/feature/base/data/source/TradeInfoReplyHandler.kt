/*
 * Converts a paged trade-report reply into display rows under a fixed header and resumes a waiting
 * coroutine with the page. TradeReportBytesParser decodes each record, which is then mapped field
 * by field into a TradeInfo, with market, quantity and action turned into display forms. The last
 * record's positionString is stored in the page, and the caller's value is used when no record
 * came back.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfoHead
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.umsdb.assit.TableManager

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class TradeInfoReplyHandler(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<TradeInfo, TradeInfoHead>>>,
    private val positionString: String?
) : (GateWayReply) -> Unit {
    override fun invoke(requestTradeMulti: GateWayReply) {
        val parseResultList = requestTradeMulti.parseResultList(TradeReportBytesParser)
        var newPositionString = positionString
        if (parseResultList.isSuccess) {
            // This is null when the parse succeeded without data, and that null is still sent as a
            // success.
            val tradeInfoList: PageModelWithHead<TradeInfo, TradeInfoHead>? =
                parseResultList.data?.let { list ->
                    val dataList: List<TradeInfo> = list.map {
                        TradeInfo(
                            it.symbol,
                            it.symbolName,
                            StockMarketConverter.toTradeMarketType(it.exchangeId),
                            it.tradeDate,
                            it.tradeTime,
                            it.price.toString(),
                            QuantityFormatHelper.formatQuantity(it.quantity),
                            Constants.getActionTypeLabel(it.action),
                            it.tradeAmount.toString(),
                            it.stockHolder
                        )
                    }
                    // These are the column labels for code, name, date, time, price, volume,
                    // status and amount, in display order.
                    val head = TradeInfoHead(
                        "代码",
                        "名称",
                        "日期",
                        "时间",
                        "成交价",
                        "成交量",
                        "状态",
                        "成交额"
                    )
                    // Because of operator precedence, the else branch is positionString ?: "".
                    // With three records the third record's positionString is taken; an empty list
                    // with a null positionString gives "".
                    newPositionString = if(list.isNotEmpty())list[list.lastIndex].positionString else positionString ?: ""
                    PageModelWithHead(dataList, head, newPositionString)
                }
            continuation.resume(Result.success(data = tradeInfoList))
        } else {
            // Unlike the success path, the code here comes from the raw reply and the message from
            // TableManager.msg, not from the parsed result.
            continuation.resume(
                Result.withCode(
                    requestTradeMulti.codeValue,
                    TableManager.msg
                )
            )
        }
    }
}
