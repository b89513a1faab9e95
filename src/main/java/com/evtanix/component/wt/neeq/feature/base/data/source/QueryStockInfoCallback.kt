/*
 * Turns the reply to a stock-info query into a StockDetailInfo and resumes a suspended coroutine
 * with the outcome. The private callback is a function of StuffBaseStruct: a control struct is
 * read through StockInfoCtrlInfo and becomes a success, a text struct becomes an error carrying
 * its content, and any other struct type resumes nothing. The declare types come from one of two
 * sources. If the parsed trade model has a market-price list, its own declare types are used.
 * Otherwise they are derived from the transfer type through DeclareTypeHelper, with businessType
 * taken from the constructor.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.component.util.DeclareTypeHelper
import com.evtanix.component.wt.neeq.feature.base.component.util.PriceTypeHelper
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.DeclareType
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.TransferType
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccountSimple
import com.evtanix.component.wt.neeq.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.StockInfoCtrlInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class QueryStockInfoCallback(
    private val continuation: CancellableContinuation<RequestResult<StockDetailInfo>>,
    private val businessType: BusinessType,
) : (StuffBaseStruct) -> Unit {

    /**
     * Each matched struct resumes the continuation once, so the caller stays suspended until a
     * control or text struct arrives.
     */
    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffCtrlStruct -> {
                // 查询股票信息 的 结果
                val stockInfo = StockInfoCtrlInfo.create(struct)
                // The transfer type code is mapped through OEMConstants, and a missing name
                // becomes an empty string.
                val transferType = TransferType(
                    type = OEMConstants.TransferTypeCodeToTransferType(stockInfo.field35540),
                    name = stockInfo.field35329.orEmpty()
                )

                // tradeModel is null when parseTradeModel finds nothing usable in field35537,
                // which sends declare types down the else branch and leaves priceTypeMarkets null.
                val tradeModel = PriceTypeHelper.parseTradeModel(lxjjSblx = stockInfo.field35537)

                // 申报类型
                val declareTypes: List<DeclareType>? =
                    if (tradeModel?.sjclModelList != null) {
                        // The branch is taken only when sjclModelList is non-null, so tradeModel
                        // is non-null here. A null or empty sblxModelList falls back to a single
                        // LIMIT entry named after PriceType.LIMIT.
                        tradeModel.sblxModelList
                            .takeUnless { it.isNullOrEmpty() }
                            ?: arrayListOf(DeclareType(priceType = PriceType.LIMIT, name = PriceType.LIMIT.typeName))
                    } else {
                        // DeclareTypeHelper is consulted only when the code in field35540 is
                        // non-empty. A null or empty code leaves declareTypes null, which becomes
                        // an empty list in the result.
                        stockInfo.field35540
                            .takeUnless { it.isNullOrEmpty() }
                            ?.let {
                                DeclareTypeHelper
                                    .getDeclareTypes(
                                        type = transferType.type,
                                        isYxg = stockInfo.field35335,
                                        businessType = businessType
                                    )
                            }
                    }

                // accuracy is the number of characters after the first '.' in the ceiling text, so
                // "12.50" gives 2. With no '.', the accuracy is 0.
                // A non-positive step from the reply falls back to 1000 when
                // isConvertibleForSh is true, and to 100 otherwise.
                val stockDetailInfo = StockDetailInfo(
                    symbolName = stockInfo.field2103.orEmpty(),
                    price = stockInfo.field2127?.toDoubleOrNull(),
                    priceDecimal = stockInfo.field2127?.substringAfter('.', "")?.length,
                    minPrice = stockInfo.field36617?.toDoubleOrNull(),
                    maxPrice = stockInfo.field36616?.toDoubleOrNull(),
                    interest = stockInfo.field36657?.toDoubleOrNull(),
                    fullPrice = stockInfo.field36656?.toDoubleOrNull(),
                    transferType = transferType,
                    stockLevel = stockInfo.field45337.orEmpty(),
                    stockHolder = ShareHolderAccountSimple(
                        stockHolder = stockInfo.field45338.orEmpty(),
                        exchangeName = ""
                    ),
                    seatNo = stockInfo.field35541.orEmpty(),
                    unitMin = if (stockInfo.field35538 > 0) {
                        stockInfo.field35538
                    } else if (stockInfo.field35335) {
                        1000
                    } else {
                        100
                    },
                    unit = if (stockInfo.field35539 > 0) {
                        // Same fallback as unitMin: for example, field35539 of 0 with field35335
                        // true gives 1000, while a reply value of 200 is kept as is.
                        stockInfo.field35539
                    } else if (stockInfo.field35335) {
                        1000
                    } else {
                        100
                    },
                    tpTip = stockInfo.field35337.orEmpty(),
                    declareTypes = declareTypes.orEmpty(),
                    priceTypeMarkets = tradeModel?.sjclModelList
                )

                // Numeric fields that are absent or not parseable as doubles stay null in the
                // result instead of failing the query.
                continuation.resume(RequestResult.success(stockDetailInfo))
            }
            is StuffTextStruct -> {
                // 查询股票信息出现错误
                continuation.resume(
                    RequestResult.error(
                        message = struct.content
                    )
                )
            }
        }
    }
}
