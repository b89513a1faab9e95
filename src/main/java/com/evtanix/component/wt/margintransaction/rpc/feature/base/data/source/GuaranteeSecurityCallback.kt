/*
 * Builds a query model of guarantee securities from a gateway reply and resumes the waiting
 * coroutine with it. The reply is parsed into a list of response items. That list goes to
 * createQueryModel along with the guarantee security headers, the list type and a position string.
 * Each row gets a StockInfo built from the item at the same index. Failures resume with the parsed
 * code and message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.guaranteeSecurityHeaders
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import stock.rzrq.StockRzrq
import stock.tag.StockEnum

/**
 * @Description : 担保证券查询回调
 */
internal class GuaranteeSecurityCallback(
    private val queryListType: QueryListType,
    private val positionString: String?,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResultList { bytes -> StockRzrq.QueryGuaranteeSecurityRsp.parseFrom(bytes) }
        if (result.isSuccess) {
            val list = result.data ?: emptyList()
            // The last item's position string is passed on, so with three items the third one's
            // value is used. With an empty list, the caller's value goes back unchanged.
            val model = result.createQueryModel(
                guaranteeSecurityHeaders,
                queryListType,
                if (!list.isNullOrEmpty()) list[list.size - 1].positionString else positionString
            ) { index, _ ->
                Row().apply {
                    set(
                        "row_data",
                        StockInfo().apply {
                            stockName = result.data?.getOrNull(index)?.symbolName
                            stockCode = result.data?.getOrNull(index)?.symbol
                            // A missing exchange id falls back to the undefined market type before
                            // conversion. An index past the list end leaves name and code null
                            // instead of throwing.
                            marketType = StockMarketConverter
                                .toTradeMarketType(
                                    result.data?.getOrNull(index)?.exchangeId
                                        ?: StockEnum.MarketType.MarketType_Undefine
                                )
                        }
                    )
                }
            }
            // Each invoke resumes the continuation once; resuming it a second time would throw.
            continuation.resume(Result.success(data = model))
        } else {
            continuation.resume(Result.error(result.code, result.message))
        }
    }
}
