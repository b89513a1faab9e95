/*
 * Turns a middleware response to a holdings query into the result for the suspended caller. A
 * table struct is parsed through PositionTable into a page of Position rows. A text struct resumes
 * the caller with an error that carries its content. The profit ratio is the one row value passed
 * through the held OEMDataSourceRemote's formatPercent before it is stored, and the column labels
 * are fixed constants rather than values read from the response.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.PositionTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PositionResultHandler(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<Position, PositionHead>?>>,
    private val remote: OEMDataSourceRemote
) : (StuffBaseStruct) -> Unit {

    override fun invoke(stuffBaseStruct: StuffBaseStruct) {
        // Only table and text structs resume the continuation; a struct of any other type returns
        // without resuming it, and each path that does resume it does so at most once.
        if (stuffBaseStruct is StuffTableStruct) {
            val positionTable = PositionTable.create(stuffBaseStruct)
            val positionList = positionTable.positionList
            // A null or empty position list resumes with success(null) instead of an empty page.
            if (positionList.isNullOrEmpty()) {
                continuation.resume(RequestResult.success(null))
            } else {
                val list = positionList.map {
                    // The call runs inside map, so formatPercent runs once for every position, and
                    // the raw profitRatio never reaches Position.
                    val profitRatio = remote.formatPercent(it.profitRatio)
                    // Text fields fall back to an empty string when null, except exchangeId, which
                    // takes marketType as it is.
                    Position(
                        symbol = it.code ?: "",
                        symbolName = it.name ?: "",
                        exchangeId = it.marketType,
                        quantityCurrent = it.currentAmount ?: "",
                        costPrice = it.costPrice ?: "",
                        ratioProfit = profitRatio,
                        floatProfit = it.profitAndLoss ?: "",
                        marketCapitalisation = it.marketValue ?: "",
                        quantityAvailable = it.usableAmount ?: "",
                        lastPrice = it.currentPrice ?: ""
                    )
                }
                // Every label here is a constant; no header from positionTable is read, so the
                // labels are the same for every response.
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
                // extraCount becomes the page's totalRow.
                val totalPage = positionTable.extraCount
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            list,
                            head,
                            totalRow = totalPage
                        )
                    )
                )

            }

        } else if (stuffBaseStruct is StuffTextStruct) {
            continuation.resume(
                // the error code keeps its default value
                RequestResult.error(
                    message = stuffBaseStruct.content
                )
            )
        }
    }
}
