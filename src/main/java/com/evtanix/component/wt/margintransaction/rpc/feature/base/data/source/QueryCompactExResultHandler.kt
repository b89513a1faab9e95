/*
 * Converts a gateway reply of compact records into a page model with a fixed header for a waiting
 * coroutine. CompactInfoParser parses the records, and each one is copied field by field into a
 * CompactInfo. The list is then wrapped together with a CompactInfoHead. Each call resumes the
 * continuation once, with either that page or an error built from the reply's code and message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfoHead
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryCompactExResultHandler(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<CompactInfo, CompactInfoHead>>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResultList(CompactInfoParser)
        if (result.isSuccess) {
            // If the parsed data is null, both map and run are skipped, so the success result
            // carries null data rather than an empty page.
            val list = result.data?.map {
                CompactInfo().also { item ->
                    item.stockCode = it.symbol
                    item.stockName = it.symbolName
                    item.exchangeId = StockMarketConverter.toTradeMarketType(it.exchangeId)
                    // The exchange is stored twice: as a trade market type and as the string form
                    // of its numeric market code.
                    item.exchangeCode = StockMarketConverter.marketTypeToMarketCode(it.exchangeId).toString()
                    // The record carries no account, so the field is left empty.
                    item.account = ""
                    item.sloProfit = it.sloProfit
                    item.finProfit = it.finProfit
                    item.repaidAmount = it.repaidAmount
                    item.repaidInterest = it.repaidInterest
                    item.currentCompactInterest = it.currentCompactInterest
                    item.currentCompactAmount = it.currentCompactAmount
                    item.currentCompactBalance = it.currentCompactBalance
                    item.repaidBalance = it.repaidBalance
                    item.tradeAmount = it.tradeAmount
                    item.tradeBalance = it.tradeBalance
                    item.tradeFare = it.tradeFare
                    item.tradeDate = it.tradeDate
                    item.repaidEndDate = it.repaidEndDate
                    item.compactNo = it.compactNo
                    item.realPreInterest = it.realPreInterest
                }
            }?.run {
                // Fifteen fixed column labels in display order; they are not derived from the
                // records, so adding or reordering a column means editing them here.
                val header = CompactInfoHead(
                    "代码", "名称", "开仓日", "到期日", "未还金额", "未还利息", "未还数量", "已还金额", "已还利息",
                    "已还数量", "合约数量", "合约金额",  "合约编号", "盈亏", "状态"
                )
                PageModelWithHead(this, header, "")
            }
            continuation.resume(Result.success(data = list))
        } else {
            // Unlike the other handlers in this package, which use TableManager.msg, this one
            // takes the error message from reply.messageValue.
            continuation.resume(
                Result.withCode(
                    reply.codeValue,
                    reply.messageValue
                )
            )
        }
    }
}
