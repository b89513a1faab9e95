/*
 * Turns a gateway reply of compact records into a query model for one of several margin compact
 * lists, then resumes a waiting coroutine with the result. The queryType given at construction
 * picks the column headers and is also passed on to createQueryModel. Each row is built by looking
 * up the parsed record at its position. The row stores two views of that record: a CompactInfo
 * bean under "row_data" and a ContractListItemInfo under "ContractListItemInfo_TAG". Missing
 * values are filled with defaults. A failed parse resumes the continuation with the reply's code
 * and message instead, and invoke resumes it once per call.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.expiredHeaders
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.entrustHeaders
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.repaidQuantityHeaders
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.shortDebtHeaders
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.sloContractHeaders
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import stock.rzrq.StockRzrq
import stock.tag.StockEnum

/**
 * The same instance can serve any list type, because queryType alone decides the headers.
 */
internal class QueryCompactCallback(
    private val queryType: QueryListType,
    private val continuation: CancellableContinuation<in Result<HXQueryModel>>
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeMulti: GateWayReply) {

        // Each byte chunk of the reply is decoded into StockRzrq.CompactInfo with its protobuf
        // parseFrom.
        val result = requestTradeMulti.parseResultList { bytes -> StockRzrq.CompactInfo.parseFrom(bytes) }
        if (result.isSuccess) {
            // Column set depends on which compact list is queried
            val headers = when (queryType) {
                // Any type not listed falls back to entrustHeaders, the same as FinRepaid;
                // QueryType_FinUnRepaid_DirectRepayment is one example.
                QueryListType.QueryType_FinRepaid -> entrustHeaders
                QueryListType.QueryType_FinUnRepaid -> expiredHeaders
                QueryListType.QueryType_SloRepaid -> repaidQuantityHeaders
                QueryListType.QueryType_SloUnRepaid -> shortDebtHeaders
                QueryListType.QueryType_SloUnRepaid_MQHQ -> sloContractHeaders
                else -> entrustHeaders
            }
            // The builder's second argument is ignored. The record is fetched from result.data by
            // pos instead.
            val model: HXQueryModel = result.createQueryModel(headers, queryType) { pos, _ ->
                Row().apply {

                    // getOrNull returns null when data is null or pos is out of range. In that
                    // case every field below takes its default: "" for text, 0.0 for numbers, and
                    // null for the fare.
                    val compactInfo = result.data?.getOrNull(pos)
                    // The bean keeps only a subset of the record: code, name, current amount,
                    // total debt, compact number, trade date and market.
                    val item = CompactInfo().apply {
                        this.stockCode = compactInfo?.symbol.orEmpty()
                        this.stockName = compactInfo?.symbolName.orEmpty()
                        this.currentCompactAmount = compactInfo?.currentCompactAmount ?: 0.0
                        this.totalDebt = compactInfo?.totalDebt ?: 0.0
                        this.compactNo = compactInfo?.compactNo.orEmpty()
                        this.tradeDate = compactInfo?.tradeDate.orEmpty()
                        this.marketType = StockMarketConverter.toTradeMarketType(
                            compactInfo?.exchangeId ?: StockEnum.MarketType.MarketType_Undefine
                        )
                    }
                    val contractInfo =
                        ContractListItemInfo(
                            compactInfo?.symbolName.orEmpty(),
                            compactInfo?.symbol.orEmpty(),
                            compactInfo?.compactNo.orEmpty(),
                            compactInfo?.tradeDate.orEmpty(),
                            compactInfo?.repaidEndDate.orEmpty(),
                            compactInfo?.currentCompactBalance ?: 0.0,
                            compactInfo?.currentCompactInterest ?: 0.0,
                            compactInfo?.currentCompactAmount ?: 0.0,
                            compactInfo?.currentCompactFare?.toDoubleOrNull(),
                            compactInfo?.repaidBalance?: 0.0,
                            compactInfo?.repaidInterest?: 0.0,
                            compactInfo?.tradeAmount?: 0.0,
                            compactInfo?.tradeBalance?: 0.0,
                            compactInfo?.totalDebt?:0.0,
                            StockMarketConverter.toTradeMarketType(
                                compactInfo?.exchangeId ?: StockEnum.MarketType.MarketType_Undefine
                            )
                        )
                    // Each row carries both the compact bean and the repayment list entry
                    set("row_data", item)
                    set("ContractListItemInfo_TAG", contractInfo)
                }
            }

            continuation.resume(Result.success(data = model))

        } else {
            // On failure, no model is built; the gateway's code and message are forwarded to the
            // caller.
            continuation.resume(
                Result.withCode(
                    requestTradeMulti.codeValue,
                    requestTradeMulti.messageValue
                )
            )
        }

    }
}
