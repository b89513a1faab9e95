/*
 * Handles the reply to a transfer-type query and resumes the waiting coroutine with a
 * StockDetailInfo. The reply bytes are parsed as StockNeeq.NEEQQueryTransferTypeRsp. Only the
 * transfer type, stock level, seat number, minimum quantity, step and declare types come from that
 * reply; the name, price fields, limits and account values come from the constructor. Text fields
 * fall back to names derived from their flag fields when the reply leaves them empty. An error
 * reply resumes with an error, using a default message when the gateway sends none.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.parseResult
import com.evtanix.component.wt.neeq.feature.base.component.util.DeclareTypeHelper
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.DeclareType
import com.evtanix.component.wt.neeq.feature.base.data.TransferType
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccountSimple
import com.evtanix.component.wt.neeq.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import stock.neeq.StockNeeq

/**
 * 查询转让方式反馈.
 *
 */
internal class TransferTypeResponse(
    val businessType: BusinessType,
    val symbolName: String,
    val price: Double?,
    val priceDecimal: Int?,
    val minPrice: Double?,
    val maxPrice: Double?,
    val highLimit: Double?,
    val lowLimit: Double?,
    val stockHolderId: String,
    val account: WtShareHolderAccount?,
    val continuation: CancellableContinuation<RequestResult<StockDetailInfo>>
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        // The parseResult lambda only decodes the bytes; turning success and error into Success or
        // Error happens inside parseResult.
        reply.parseResult { bytes: ByteArray ->
            StockNeeq.NEEQQueryTransferTypeRsp.parseFrom(bytes)
        }.apply {

            (this as? RequestResult.Success)?.let { result ->
                val transferType = TransferType(
                    RPCConstants.neeqTypeToTransferType(
                        result.payload.transferTypeFlag
                    ),
                    if (result.payload.transferType.isNullOrEmpty()) {
                        // When the reply has no transfer-type text, a label derived from
                        // transferTypeFlag is used, so the type and its text always come from the
                        // same flag.
                        RPCConstants.neeqTypeToText(
                            result.payload.transferTypeFlag
                        )
                    } else {
                        result.payload.transferType
                    }!!
                )
                // Declare types depend on the mapped transfer type, the preferred-stock flag and
                // the requested businessType; a null from the helper leaves this list empty.
                val declareTypes = ArrayList<DeclareType>().apply {
                    DeclareTypeHelper.getDeclareTypes(
                        transferType.type,
                        result.payload.prefferedStock,
                        businessType
                    )?.let { allTypes ->
                        allTypes.forEach {
                            add(it)
                        }
                    }
                }
                // Fields that this reply does not provide are filled with fixed values: an empty
                // string and an empty list at the end of the argument list.
                continuation.resume(
                    RequestResult.success(
                        StockDetailInfo(
                            symbolName,
                            price,
                            priceDecimal,
                            minPrice,
                            maxPrice,
                            highLimit,
                            lowLimit,
                            transferType,
                            if (result.payload.stockLevel.isNullOrEmpty()) {
                                // The stock-level text works like the transfer type: if the
                                // reply's text is empty, a name is derived from stockLevelFlag.
                                RPCConstants.neeqStratifiedName(result.payload.stockLevelFlag)
                            } else {
                                result.payload.stockLevel
                            }!!,
                            ShareHolderAccountSimple(
                                stockHolderId,
                                account?.exchange_name.orEmpty()
                            ),
                            result.payload.seatNo.toString(),
                            if (result.payload.minQuantity <= Int.MAX_VALUE && result.payload.minQuantity > 0) {
                                // A minimum quantity is used only if it is above 0 and fits in an
                                // Int. For example, 200 stays 200, while 0, a negative value or
                                // 3000000000 falls back to the default.
                                result.payload.minQuantity.toInt()
                            } else {
                                // The default unit is 1000 for preferred stock and 100 otherwise.
                                if (result.payload.prefferedStock) 1000 else 100
                            },
                            if (result.payload.step <= Int.MAX_VALUE && result.payload.step > 0) {
                                // The step follows the same range check and the same defaults as
                                // the minimum quantity.
                                result.payload.step.toInt()
                            } else {
                                if (result.payload.prefferedStock) 1000 else 100
                            },
                            "",
                            declareTypes,
                            emptyList()
                        )
                    )
                )
            }

            (this as? RequestResult.Error)?.let {
                // An empty or null gateway message is replaced with a fixed text so the caller
                // always has a message to show, while the error code passes through unchanged.
                continuation.resume(
                    RequestResult.error(
                        it.codeValue,
                        if (it.message.isNullOrEmpty()) "未查询到转让方式" else it.message
                    )
                )
            }
        }
    }
}
