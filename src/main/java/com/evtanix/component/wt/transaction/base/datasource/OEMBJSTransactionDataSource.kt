/*
 * Adds a pre-check in front of the detailed stock-info query inherited from
 * OEMPTTransactionDataSource. sendStockDetailedInfoRequest sends a small request over the quote
 * connection and waits on a queue callback. Only a text reply whose id is CONTINUE_ID passes the
 * same arguments and completer on to the parent's request. Every other reply completes the
 * completer with an error marked to clear input, so the parent query runs only when the server
 * allows it.
 */
package com.evtanix.component.wt.transaction.base.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionDataSource
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject

open class OEMBJSTransactionDataSource @Inject constructor(
    wtLegacyService: IWtLegacyService,
    appropriateService: IAppropriateService,
) : OEMPTTransactionDataSource(wtLegacyService, appropriateService), IBJSTransactionDataSource {

    companion object {

        const val CONTINUE_ID = 3004

        const val FALLBACK_ID = 3005
    }

    override fun sendStockDetailedInfoRequest(
        param: StockInfoParam,
        priceType: BasePriceType,
        detailedHqMarketId: String,
        transactionDirection: TransactionDirection,
        callback: CallbackToFutureAdapter.Completer<Result<AbsStockDetailedInfo>>
    ) {
        // BUY uses 2682 and every other direction uses 2604; the value is sent as the frame id
        // below.
        val functionId = when (transactionDirection) {
            TransactionDirection.BUY -> 2682
            else -> 2604
        }
        val requestStr = RequestParam()
            .addParam(2021, 3)
            .addParam(2102, param.stockCode)
            .serialize()
        val queueId = QueueManagement.getInstance().register { outer ->
            QueueManagement.getInstance().remove(outer.instanceId)

            // A reply that isn't a text struct ends in an error with a fixed message, since there
            // is no server text to show.
            val struct = outer as? StuffTextStruct
            if (struct == null) {
                val resultParam = ResultParamExt.run { Result.Param().markClearInput() }
                callback.set(
                    Result.error(
                        errorMessage = "查询北交所股票信息失败",
                        extendParam = resultParam
                    )
                )
                return@register
            }
            // The parent's request completes the same callback itself, so this branch returns
            // without setting it.
            if (struct.id == CONTINUE_ID) {
                super.sendStockDetailedInfoRequest(
                    param,
                    priceType,
                    detailedHqMarketId,
                    transactionDirection,
                    callback
                )
                return@register
            }
            // Any other id, FALLBACK_ID included, becomes an error whose message is the reply's
            // content, with the whole reply attached as message info for the caller to display.
            val content = struct.content
            val resultParam = Result.Param()
                .apply {
                    ResultParamExt.run { putMessageInfo(
                        MessageInfo.fromStuffText(struct)
                    ) }
                }
                .also { ResultParamExt.run { it.markClearInput() } }
            callback.set(Result.error(errorMessage = content, extendParam = resultParam))

        }
        // The request goes out only after the callback is registered, so the queue id sent as the
        // instance id already has a handler when the reply arrives.
        ConnectionHelper.getHqConnectionManager()
            .build()
            .setFrameId(functionId)
            .setPageId(23465)
            .setRequestParam(requestStr)
            .setInstanceId(queueId)
            .setAutoRequest(false)
            .request()

    }
}
