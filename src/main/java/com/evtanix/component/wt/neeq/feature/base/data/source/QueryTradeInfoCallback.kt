package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.TradeInfoTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Maps a trade-info table reply into rows with fixed column titles, or passes the error text on.
 */
private class QueryTradeInfoCallback(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>>>,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {
                val tradeInfoTable = TradeInfoTable.create(struct)
                val tradeInfos = tradeInfoTable.rows
                // A missing or empty row list resolves as success with null rather than an empty
                // page, so callers must handle a null payload.
                if (tradeInfos != null && tradeInfos.isNotEmpty()) {
                    val tradeInfoList = tradeInfos.map {
                        TradeInfo(
                            time = it.time.orEmpty(), // 时间
                            stockCode = it.stockCode.orEmpty(), // 代码
                            stockName = it.stockName.orEmpty(), // 名称
                            tradeStatusName = it.tradeStatusName.orEmpty(), // 状态
                            tradePrice = it.tradePrice.orEmpty(), // 成交价
                            tradeQuantity = it.tradeQuantity.orEmpty(), // 成交量
                            tradeAmount = it.tradeAmount.orEmpty(), // 成交额
                            tradeTypeName = it.tradeTypeName.orEmpty(),
                        )
                    }
                    // These column titles are fixed strings and are not read from the table reply.
                    val tradeInfoHead = TradeInfoHead(
                        stockCodeHead = "代码",
                        stockNameHead = "名称",
                        tradeTimeHead = "时间",
                        tradeStatusNameHead = "时间",
                        tradePriceHead = "成交价",
                        tradeQuantityHead = "成交量",
                        tradeAmountHead = "状态",
                        tradeTypeNameHead = "成交额",
                    )
                    // totalCount comes from the table reply, not from the number of mapped rows.
                    continuation.resume(
                        RequestResult.success(
                            PageModelWithHead(
                                rows = tradeInfoList,
                                tabTitles = tradeInfoHead,
                                totalCount = tradeInfoTable.totalCount,
                            )
                        )
                    )
                } else {
                    continuation.resume(RequestResult.success(null))
                }
            }
            is StuffTextStruct -> {
                // 查询成交信息出现错误
                continuation.resume(
                    RequestResult.error(
                        errorMessage = struct.content
                    )
                )
            }
        }
    }
}
