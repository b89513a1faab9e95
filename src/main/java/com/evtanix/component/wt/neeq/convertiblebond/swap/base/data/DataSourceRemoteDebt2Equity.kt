/*
 * Sends the debt-to-equity requests over the network and turns each reply into a RequestResult.
 * Each method builds a parameter list from the StockInfo and order fields. It serializes that list
 * into the URL of an encrypted request with a fixed frame and page id, then suspends until the
 * callback given to requestAndAwait resumes the continuation. A null stock code ends the call with
 * an error before any request is built. transaction and transactionConfirm share frame 2682 and
 * page 20550; they differ in the CTRL request type and in the reply id counted as success.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.requestAndAwait
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.Quality
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultDebt2Equity
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *  债转股 数据源
 *  网络请求
 */
class DataSourceRemoteDebt2Equity @Inject constructor() : IDataSourceDebt2Equity {

    /**
     * Queries frame 3301, page 20551. A control-structure reply is parsed into
     * StockInfoResultDebt2Equity, and a text reply becomes an error carrying its content. This
     * callback resumes nothing for any other reply type.
     */
    override suspend fun queryStockInfo(stockInfo: StockInfo): RequestResult<StockInfoResultDebt2Equity> = suspendCancellableCoroutine { continuation ->
        val builder = ConnectionHelper.getRequestEmitter3().build().setFrameId(3301).setPageId(20551)
        // When stockCode is null, the elvis resumes with an error and returns from the coroutine
        // block, so the chain never reaches the request. The market value is sent as a hex string
        // produced by ConvertUtils.
        ConnectionHelper.newRequestParam()
                .addParam(2021, "1")
                .addParam(3019, "6")
                .addParam(2102, stockInfo.stockCode ?: return@suspendCancellableCoroutine continuation.resume(RequestResult.error(message = "stock code is empty")))
                .addParam(2167, ConvertUtils.toHexString(stockInfo.stockMarket))
                .let {
                    // The serialized parameters become the builder's URL, and encryption is then
                    // switched on for the returned request before it is sent.
                    builder.setUrl(it.serialize())
                }.encrypt(true)
                .requestAndAwait(continuation) { stuff ->
                    when (stuff) {
                        is StuffCtrlStruct -> {
                            continuation.resume(RequestResult.success(StockInfoResultDebt2Equity.create(stuff)))
                        }
                        is StuffTextStruct -> {
                            continuation.resume(RequestResult.error(message = stuff.content))
                        }
                    }

                }
    }

    override suspend fun transaction(
        stockInfo: StockInfo,
        price: String,
        quality: Quality?,
        quantity: String
    ): RequestResult<TradeSuccessTip> = suspendCancellableCoroutine { continuation ->
        val builder = ConnectionHelper.getRequestEmitter3().build().setFrameId(2682).setPageId(20550)
        // This chain uses the same null-stock-code exit as queryStockInfo. A missing stockName is
        // sent as an empty value rather than stopping the call.
        ConnectionHelper.newRequestParam()
            .addParam(2021, "1")
            .addParam(3019, "6")
            .addParam(2102, stockInfo.stockCode ?: return@suspendCancellableCoroutine continuation.resume(RequestResult.error(message = "stock code is empty")))
            .addParam(2103, stockInfo.stockName ?: "")
            .addParam(2127, price)
            .apply {
                // Both quality parameters are added together, or neither is, so the server never
                // sees an index without its name.
                if (quality != null) {
                    addParam(36674, quality.getIndexValue())
                    addParam(36675, quality.getNameValue())
                }
            }
            .addParam(3016, quantity)
            .let {
                builder.setUrl(it.serialize())
            }.encrypt(true)
            .requestAndAwait(continuation) { stuff ->
                if (stuff !is StuffTextStruct) {
                    // This callback ignores replies that are not text structures and does not
                    // resume the continuation for them.
                    return@requestAndAwait
                }
                // Only a text reply with id 3004 counts as a successful order. Any other id
                // returns the server's text as the error message.
                if (stuff.id == 3004) {
                    continuation.resume(RequestResult.success(TradeSuccessTip(stuff.content)))
                } else {
                    continuation.resume(RequestResult.error(message = stuff.content))
                }

            }
    }

    /**
     * Sends the same fields as transaction, but marked as a CTRL request with 2020. A text reply
     * with id 3016 yields a TradeConfirmTip built from its caption and content.
     */
    override suspend fun transactionConfirm(stockInfo: StockInfo, price: String, quality: Quality?, quantity: String): RequestResult<TradeConfirmTip> = suspendCancellableCoroutine { continuation ->
        val builder = ConnectionHelper.getRequestEmitter3().build().setFrameId(2682).setPageId(20550)
        ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, 2020)
            .addParam(2021, "1")
            .addParam(3019, "6")
            .addParam(2102, stockInfo.stockCode ?: return@suspendCancellableCoroutine continuation.resume(RequestResult.error(message = "stock code is empty")))
            .addParam(2103, stockInfo.stockName ?: "")
            .addParam(2127, price)
            .apply {
                // This follows the same all-or-nothing quality rule as transaction.
                if (quality != null) {
                    addParam(36674, quality.getIndexValue())
                    addParam(36675, quality.getNameValue())
                }
            }
            .addParam(3016, quantity)
            .let {
                builder.setUrl(it.serialize())
            }.encrypt(true)
            .requestAndAwait(continuation) { stuff ->
                if (stuff !is StuffTextStruct) {
                    return@requestAndAwait
                }
                // The success check here uses id 3016, not 3004 as in transaction, so a reply
                // accepted by one method is reported as an error by the other.
                if (stuff.id == 3016) {
                    continuation.resume(RequestResult.success(TradeConfirmTip(stuff.caption, stuff.content)))
                } else {
                    continuation.resume(RequestResult.error(message = stuff.content))
                }
            }
    }
}
