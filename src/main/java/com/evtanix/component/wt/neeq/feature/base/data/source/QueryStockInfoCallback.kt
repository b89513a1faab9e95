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

/**
 * Resumes the continuation with the parsed stock details or with the server's error text. A
 * continuation can be resumed only once, so each request must deliver exactly one reply here.
 */
private class QueryStockInfoCallback(
    private val continuation: CancellableContinuation<RequestResult<StockDetailInfo>>,
    private val businessType: BusinessType,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        // Only control and text structs resume the continuation. Any other struct type leaves it
        // suspended.
        when (struct) {
            is StuffCtrlStruct -> {
                // 查询股票信息 的 结果
                val stockInfo = StockInfoCtrlInfo.create(struct)
                val transferType = TransferType(
                    type = OEMConstants.toTransferType(stockInfo.transferTypeId),
                    name = stockInfo.transferTypeName.orEmpty()
                )

                val tradeModel = PriceTypeHelper.parseTradeModel(tradeModelText = stockInfo.tradeModelText)

                // 申报类型
                val declareTypes: List<DeclareType>? =
                    if (tradeModel?.priceList != null) {
                        tradeModel.declareList
                            .takeUnless { it.isNullOrEmpty() }
                            ?: arrayListOf(DeclareType(type = PriceType.LIMIT, name = PriceType.LIMIT.name))
                    } else {
                        stockInfo.transferTypeId
                            .takeUnless { it.isNullOrEmpty() }
                            ?.let {
                                DeclareTypeHelper
                                    .getDeclareTypes(
                                        transferType = transferType.type,
                                        shConvertible = stockInfo.isConvertibleForSh,
                                        businessType = businessType
                                    )
                            }
                    }

                // accuracy is the number of characters after the first '.' in the ceiling text, so
                // "12.50" gives 2. With no '.', substringAfter returns the whole string and its
                // full length is used. A non-positive step from the reply falls back to 1000 when
                // isConvertibleForSh is true, and to 100 otherwise.
                val stockDetailInfo = StockDetailInfo(
                    stockCode = stockInfo.stockCode.orEmpty(),
                    ceiling = stockInfo.ceiling?.toDoubleOrNull(),
                    accuracy = stockInfo.ceiling?.substringAfter('.')?.length,
                    highest = stockInfo.highest?.toDoubleOrNull(),
                    lowest = stockInfo.lowest?.toDoubleOrNull(),
                    upperLimitPrice = stockInfo.upperLimitPrice?.toDoubleOrNull(),
                    lowerLimitPrice = stockInfo.lowerLimitPrice?.toDoubleOrNull(),
                    transferType = transferType,
                    stockName = stockInfo.stockName.orEmpty(),
                    hStockHolderAccount = ShareHolderAccountSimple(
                        code = stockInfo.accountCode.orEmpty(),
                        optionBoardCode = ""
                    ),
                    securityTypeCode = stockInfo.securityTypeCode.orEmpty(),
                    buyStep = if (stockInfo.priceTick > 0) {
                        stockInfo.priceTick
                    } else if (stockInfo.isConvertibleForSh) {
                        1000
                    } else {
                        100
                    },
                    sellStep = if (stockInfo.sellStep > 0) {
                        stockInfo.sellStep
                    } else if (stockInfo.isConvertibleForSh) {
                        1000
                    } else {
                        100
                    },
                    tradeUnitStatus = stockInfo.tradeUnitStatus.orEmpty(),
                    declareTypes = declareTypes.orEmpty(),
                    priceTypes = tradeModel?.priceList
                )

                continuation.resume(RequestResult.success(stockDetailInfo))
            }
            is StuffTextStruct -> {
                // 查询股票信息出现错误
                continuation.resume(
                    RequestResult.error(
                        errorMessage = struct.content
                    )
                )
            }
        }
    }
}
