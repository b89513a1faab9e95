/*
 * Builds a query model of margin securities from a gateway reply and resumes the waiting coroutine
 * with it. It mirrors the guarantee security lookup, but parses QueryMarginSecurityRsp and uses
 * the margin security headers. Each row holds a StockInfo taken from the parsed item at the row's
 * index. Failures resume with the parsed code and message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.marginSecurityHeaders
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import stock.rzrq.StockRzrq
import stock.tag.StockEnum

/**
 * @Description : 标的证券查询回调
 */
internal class MarginSecurityCallback(
    private val queryListType: QueryListType,
    private val positionString: String?,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResultList { bytes -> StockRzrq.QueryMarginSecurityRsp.parseFrom(bytes) }
        if (result.isSuccess) {
            val list = result.data ?: emptyList()
            // The position string comes from the final item when any exist; for example, with five
            // items the fifth one's value is used. An empty or absent list returns the caller's
            // value as given.
            val model = result.createQueryModel(
                marginSecurityHeaders,
                queryListType,
                if (!list.isNullOrEmpty()) list[list.size - 1].positionString else positionString
            ) { index, _ ->
                Row().apply {
                    set(
                        "row_data",
                        StockInfo().apply {
                            stockName = result.data?.getOrNull(index)?.symbolName
                            stockCode = result.data?.getOrNull(index)?.symbol
                            // If the exchange id is missing, the undefined market type is
                            // converted instead. getOrNull keeps an out-of-range index from
                            // throwing, leaving the fields null.
                            marketType = StockMarketConverter
                                .toTradeMarketType(
                                    result.data?.getOrNull(index)?.exchangeId
                                        ?: StockEnum.MarketType.MarketType_Undefine
                                )
                        }
                    )
                }
            }
            // Only one resume happens per reply, because a continuation accepts a single resume.
            continuation.resume(Result.success(data = model))
        } else {
            continuation.resume(Result.error(result.code, result.message))
        }
    }
}
