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

/**
 * Follows the same one-reply, one-resume pattern. Here remote is used only to format the profit
 * ratio.
 */
internal class PositionResultHandler(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<Position, PositionHead>?>>,
    private val remote: OEMDataSourceRemote
) : (StuffBaseStruct) -> Unit {

    override fun invoke(stuffBaseStruct: StuffBaseStruct) {
        // Only table and text replies resume the continuation. Other struct types leave the caller
        // waiting.
        if (stuffBaseStruct is StuffTableStruct) {
            val positionTable = PositionTable.create(stuffBaseStruct)
            val positionList = positionTable.positionList
            // A null or empty position list resumes with a null model rather than an error.
            if (positionList.isNullOrEmpty()) {
                continuation.resume(RequestResult.success(null))
            } else {
                val list = positionList.map {
                    // profitRatio is the only field passed through remote.formatPercent before it
                    // reaches the bean.
                    val profitRatio = remote.formatPercent(it.profitRatio)
                    // Null strings become empty, except marketType, which is passed through as it
                    // arrived.
                    Position(
                        code = it.code ?: "",
                        name = it.name ?: "",
                        marketType = it.marketType,
                        currentAmount = it.currentAmount ?: "",
                        costPrice = it.costPrice ?: "",
                        profitRatio = profitRatio,
                        profitAndLoss = it.profitAndLoss ?: "",
                        marketValue = it.marketValue ?: "",
                        usableAmount = it.usableAmount ?: "",
                        currentPrice = it.currentPrice ?: ""
                    )
                }
                // These labels are fixed and the reply's own header is never read, so column
                // titles change only by editing this block.
                val head = PositionHead(
                    code = "代码",
                    name = "名称",
                    marketType = "交易市场",
                    currentAmount = "市值",
                    costPrice = "盈亏",
                    profitRatio = "盈亏比",
                    profitAndLoss = "持仓",
                    marketValue = "可用",
                    usableAmount = "成本",
                    currentPrice = "现价"
                )
                // The page count comes from the table's extraCount.
                val totalPage = positionTable.extraCount
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            list,
                            head,
                            totalPage = totalPage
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
