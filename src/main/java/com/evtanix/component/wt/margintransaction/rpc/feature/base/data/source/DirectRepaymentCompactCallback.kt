/*
 * Turns a gateway reply holding a list of compact records into a query model for the
 * direct-repayment unrepaid financing list, then resumes a waiting coroutine with it. The class is
 * itself a (GateWayReply) -> Unit function, so the gateway calls invoke with the reply. The reply
 * is parsed into StockRzrq.CompactInfo records, and each record becomes a Row that holds one
 * ContractListItemInfo under "ContractListItemInfo_TAG". On failure, the continuation instead gets
 * the reply's code and message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.contractSummaryHeaders
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import stock.rzrq.StockRzrq
import stock.tag.StockEnum

internal class DirectRepaymentCompactCallback(
    private val continuation: CancellableContinuation<in Result<HXQueryModel>>
) : (GateWayReply) -> Unit {

    /**
     * Each branch resumes the continuation exactly once. A second call on the same instance would
     * resume an already-resumed continuation, which kotlinx.coroutines rejects unless it was
     * cancelled.
     */
    override fun invoke(requestTradeMulti: GateWayReply) {


        // Each byte chunk of the reply is decoded with the protobuf parseFrom of
        // StockRzrq.CompactInfo.
        val result = requestTradeMulti.parseResultList { bytes ->
            StockRzrq.CompactInfo.parseFrom(bytes)
        }
        if (result.isSuccess) {
            // The row builder receives the parsed record as data. Null record fields are passed
            // straight through as null, with no defaults applied here.
            val model: HXQueryModel = result.createQueryModel(contractSummaryHeaders, QueryListType.QueryType_FinUnRepaid_DirectRepayment){
                pos,data ->
                Row().apply {

                    val contractInfo =
                        ContractListItemInfo(
                            data?.symbolName,
                            data?.symbol,
                            data?.compactNo,
                            data?.tradeDate,
                            data?.repaidEndDate,
                            data?.currentCompactBalance ,
                            data?.currentCompactInterest ,
                            data?.currentCompactAmount,
                            data?.currentCompactFare?.toDoubleOrNull(),
                            data?.repaidBalance,
                            data?.repaidInterest,
                            data?.tradeAmount,
                            data?.tradeBalance,
                            data?.totalDebt,
                            StockMarketConverter.toTradeMarketType(
                                data?.exchangeId ?: StockEnum.MarketType.MarketType_Undefine
                            )
                        )

                    set("ContractListItemInfo_TAG", contractInfo)
                }
            }
            continuation.resume(Result.success(data = model))

        } else {
            // The gateway's own code and message are forwarded, so the caller sees its error
            // rather than an empty model.
            continuation.resume(
                Result.withCode(
                    requestTradeMulti.codeValue,
                    requestTradeMulti.messageValue
                )
            )
        }
    }

}
