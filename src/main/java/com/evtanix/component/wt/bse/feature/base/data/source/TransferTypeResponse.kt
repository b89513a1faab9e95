/*
 * Turns the reply to a NEEQ transfer-type query, parsed from protobuf bytes, into the
 * StockDetailInfo that the caller is waiting for. The result merges reply fields with quote values
 * that the caller passed into the constructor. When the reply's transfer-type name or stock-level
 * text is null or empty, text from Constants based on the matching flag is used. Declare types
 * come from DeclareTypeHelper, based on the transfer type and the preferred-stock flag.
 * Out-of-range quantity limits are replaced with defaults. Each call resumes the continuation
 * once, with either success or error, so onResponse must not run twice for one request.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.toRequestResult
import com.evtanix.component.wt.bse.feature.base.component.util.DeclareTypeHelper
import com.evtanix.component.wt.bse.feature.base.data.DeclareType
import com.evtanix.component.wt.bse.feature.base.data.TransferType
import com.evtanix.component.wt.bse.feature.base.data.bean.ShareHolderAccountSimple
import com.evtanix.component.wt.bse.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import stock.neeq.StockNeeq
import kotlin.coroutines.resume

/**
 * The price and limit arguments are copied into the result without checks. Their nulls are kept as
 * nulls.
 */
class TransferTypeResponse(
    private val symbolName: String,
    private val price: Double?,
    private val priceDecimal: Int?,
    private val minPrice: Double?,
    private val maxPrice: Double?,
    private val priceLimitUp: Double?,
    private val priceLimitDown: Double?,
    private val stockHolderCode: String,
    private val account: WtShareHolderAccount?,
    private val continuation: CancellableContinuation<RequestResult<StockDetailInfo>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        when (val result = reply.toRequestResult(StockNeeq.NEEQQueryTransferTypeRsp::parseFrom)) {
            is RequestResult.Success -> {
                val pTransferType = TransferType(
                    type = Constants.toTransferType(result.getDataValue().transferTypeFlag),
                    name = if (result.getDataValue().transferType.isNullOrEmpty()) {
                        Constants.getNeeqTypeName(result.getDataValue().transferTypeFlag)
                    } else {
                        result.getDataValue().transferType
                    }
                )
                // The helper may return null. In that case the list stays empty rather than null.
                val pBusinessTypeList = mutableListOf<DeclareType>().apply {
                    DeclareTypeHelper.createDeclareTypes(
                        pTransferType.type,
                        result.getDataValue().prefferedStock
                    )?.forEach {
                        add(it)
                    }
                }

                // Stock-level text falls back the same way as the transfer-type name: the reply
                // text is used if it is present, otherwise the flag is mapped.
                val pStockLevel = if (result.getDataValue().stockLevel.isNullOrEmpty()) {
                    Constants.getNeeqLayerText(result.getDataValue().stockLevelFlag)
                } else {
                    result.getDataValue().stockLevel
                }

                // If no account is given, the exchange name becomes an empty string, while the
                // holder code is still kept.
                val pShareHolderAccount = ShareHolderAccountSimple(
                    stockHolderCode,
                    account?.exchange_name ?: ""
                )

                val pSeatNo = result.getDataValue().seatNo.toString()

                // Out-of-range values fall back to 1000 for preferred stock, 100 otherwise
                val pQuantityMin = if (result.getDataValue().minQuantity in 0..Int.MAX_VALUE) {
                    result.getDataValue().minQuantity.toInt()
                } else {
                    if (result.getDataValue().prefferedStock) 1000
                    else 100
                }

                // A step must be at least 1, unlike the minimum. For example, a step of 0 on an
                // ordinary stock falls back to 100.
                val pQuantityStep = if (result.getDataValue().step in 1..Int.MAX_VALUE) {
                    result.getDataValue().step.toInt()
                } else {
                    if (result.getDataValue().prefferedStock) 1000
                    else 100
                }

                // unit takes the validated step and unitMin takes the validated minimum. The tip
                // text and the price-type market list are always empty here.
                val detailInfo = StockDetailInfo(
                    symbolName = symbolName,
                    price = price,
                    priceDecimal = priceDecimal,
                    minPrice = minPrice,
                    maxPrice = maxPrice,
                    interest = priceLimitUp,
                    fullPrice = priceLimitDown,
                    transferType = pTransferType,
                    stockLevel = pStockLevel,
                    stockHolder = pShareHolderAccount,
                    seatNo = pSeatNo,
                    unit = pQuantityStep,
                    unitMin = pQuantityMin,
                    tpTip = "",
                    declareTypes = pBusinessTypeList,
                    priceTypeMarkets = emptyList()
                )

                continuation.resume(RequestResult.Companion.success(detailInfo))

            }

            is RequestResult.Error -> {
                // If the error has a null or empty message, a fixed message saying that no
                // transfer type was found is used instead. The error code is kept unchanged.
                continuation.resume(
                    RequestResult.Companion.error(
                        result.getErrorCode(),
                        result.getErrorMsg().orEmpty().ifEmpty { "未查询到转让方式" }
                    )
                )
                return
            }
        }
    }
}
