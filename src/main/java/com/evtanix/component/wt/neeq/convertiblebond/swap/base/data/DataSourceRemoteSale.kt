/*
 * Implements IDataSourceSale by sending three encrypted requests through ConnectionHelper and
 * turning each reply into a RequestResult. Each suspend method wraps a callback request in
 * suspendCancellableCoroutine: it builds an emitter with a request id and a function code, then
 * fills a field set keyed by numeric ids. It serializes that set into the URL, encrypts it, and
 * resumes the coroutine from the reply callback passed to requestAndAwait. queryStockInfo expects
 * a StuffCtrlStruct reply, while the two order calls read a StuffTextStruct and choose success or
 * error by its id. The class keeps no state between calls.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.requestAndAwait
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultSale
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import javax.inject.Inject

/**
 * Takes no constructor dependencies; every request goes through the static ConnectionHelper.
 */
class DataSourceRemoteSale @Inject constructor(): IDataSourceSale {

    /**
     * Request ids are passed to setCodeB and function codes to setCodeH, so the two order calls
     * share FUNC_TRANSACTION and differ only by request id.
     */
    companion object {

        //入库获取可卖数量
        private const val REQ_ID_INFO = 3301
        private const val FUNC_STOCK_INFO = 20551

        //入库委托
        private const val REQ_ID_TRANSACTION = 2682
        private const val FUNC_TRANSACTION = 20550

        //入库卖出确认
        private const val REQ_ID_TRANSACTION_CONFIRM = 2618
    }

    /**
     * Sends the stock code under field 2102 and the market under 2167. A StuffCtrlStruct reply
     * becomes a success built by StockInfoResultSale.create, a StuffTextStruct reply becomes an
     * error carrying its text, and this callback handles no other reply type.
     */
    override suspend fun queryStockInfo(stockInfo: StockInfo): RequestResult<out StockInfoResultSale> {
        // The continuation is passed to requestAndAwait and resumed here, so each path must resume
        // it exactly once, because a second resume of a cancellable continuation throws
        // IllegalStateException.
        return suspendCancellableCoroutine { cancellableContinuation ->
            val requestParam =
                ConnectionHelper.getRequestEmitter3().build().setCodeB(REQ_ID_INFO)
                    .setCodeH(FUNC_STOCK_INFO)

            // The same two fixed fields, 2021 and 3019, open the field set in all three methods.
            ConnectionHelper.newRequestParam()
                .addParam(2021, "1").addParam(3019, "7")
                .apply {
                     // A null stockCode sends nothing and resumes with an error.
                     stockInfo.stockCode?.let { code ->
                        val codeParam = addParam(2102, code)
                        // The market is sent in its hex-string form, while the code is sent as
                        // given.
                        val marketKey = ConvertUtils.toHexString(stockInfo.stockMarket)

                        // serialize is called only after every field is added, so the URL string
                        // holds the whole set, and encrypt(true) marks the request for encryption
                        // before it is sent.
                        val requestUrl = requestParam.setUrl(
                            codeParam.addParam(2167, marketKey).serialize()
                        ).encrypt(true)

                        requestUrl.requestAndAwait(cancellableContinuation) { attr ->
                            if (attr is StuffCtrlStruct) {
                                // Only a control-structure reply is parsed into stock info.
                                cancellableContinuation.resume(
                                    RequestResult.success(
                                        StockInfoResultSale.create(
                                            struct = attr
                                        )
                                    )
                                )
                            } else if (attr is StuffTextStruct) {
                                // A text reply here is the server's refusal, and its content
                                // becomes the error message.
                                cancellableContinuation.resume(
                                    RequestResult.error(
                                        message = attr.content
                                    )
                                )
                            }
                        }
                    } ?: cancellableContinuation.resume(RequestResult.error(message = "stock code is empty"))
                }
        }
    }

    /**
     * Sends code, name, price (2127) and quantity (3016). A StuffTextStruct reply with id 3016
     * becomes a TradeConfirmTip, any other id becomes an error, and non-text replies are not
     * handled.
     */
    override suspend fun transaction(
        stockInfo: StockInfo,
        price: String,
        quantity: String
    ): RequestResult<TradeConfirmTip> {

        return suspendCancellableCoroutine { cancellableContinuation ->
            val requestParam = ConnectionHelper.getRequestEmitter3().build()
                .setCodeB(REQ_ID_TRANSACTION).setCodeH(FUNC_TRANSACTION)

            // Only this method sets a request type (CTRL with 2020), and transactionConfirm sends
            // the same fields without it.
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2020)
                .addParam(2021, "1").addParam(3019, "7")
                .apply {
                    // As in queryStockInfo, a null stockCode sends nothing and resumes with an
                    // error. A null stockName is sent as an empty string.
                    stockInfo.stockCode?.let { code ->
                        val requestUrl = requestParam.setUrl(
                            addParam(2102, code).addParam(
                                2103, stockInfo.stockName.orEmpty()
                            ).addParam(2127, price)
                                .addParam(3016, quantity).serialize()
                        ).encrypt(true)

                        requestUrl.requestAndAwait(cancellableContinuation) { attr ->
                            if (attr is StuffTextStruct) {
                                // For example, a reply with id 3016 and caption "A" becomes
                                // TradeConfirmTip(title = "A", content = its content), while the
                                // same reply with id 3004 is returned as an error.
                                if (attr.id == 3016) {
                                    cancellableContinuation.resume(
                                        RequestResult.success(
                                            TradeConfirmTip(
                                                title = attr.caption, content = attr.content
                                            )
                                        )
                                    )
                                } else {
                                    // Any text reply other than id 3016 is reported as an error
                                    // carrying its content.
                                    cancellableContinuation.resume(
                                        RequestResult.error(
                                            message = attr.content
                                        )
                                    )
                                }
                            }
                        }
                    } ?: cancellableContinuation.resume(RequestResult.error(message = "stock code is empty"))
                }
        }
    }

    /**
     * Sends the same fields as transaction under REQ_ID_TRANSACTION_CONFIRM. Only a
     * StuffTextStruct with id 3004 becomes a TradeSuccessTip holding its content.
     */
    override suspend fun transactionConfirm(
        stockInfo: StockInfo,
        price: String,
        quantity: String
    ): RequestResult<TradeSuccessTip> {

        return suspendCancellableCoroutine { cancellableContinuation ->
            val requestParam = ConnectionHelper.getRequestEmitter3().build()
                .setCodeB(REQ_ID_TRANSACTION_CONFIRM).setCodeH(FUNC_TRANSACTION)

            // No setRequestType call here, unlike transaction.
            ConnectionHelper.newRequestParam().addParam(2021, "1")
                .addParam(3019, "7").apply {
                    // A null stockCode resumes with an error and sends nothing, and a null
                    // stockName is sent as an empty string.
                    stockInfo.stockCode?.let { code ->
                        val requestUrl = requestParam.setUrl(
                            addParam(2102, code).addParam(
                                2103, stockInfo.stockName.orEmpty()
                            ).addParam(2127, price)
                                .addParam(3016, quantity).serialize()
                        ).encrypt(true)

                        requestUrl.requestAndAwait(cancellableContinuation) { attr ->
                            if (attr is StuffTextStruct) {
                                // Success here is keyed to id 3004, not to the 3016 that
                                // transaction checks.
                                if (attr.id == 3004) {
                                    cancellableContinuation.resume(
                                        RequestResult.success(
                                            TradeSuccessTip(
                                                content = attr.content
                                            )
                                        )
                                    )
                                } else {
                                    // Any other text reply id is returned as an error with the
                                    // server's content.
                                    cancellableContinuation.resume(
                                        RequestResult.error(
                                            message = attr.content
                                        )
                                    )
                                }
                            }
                        }
                    } ?: cancellableContinuation.resume(RequestResult.error(message = "stock code is empty"))
                }
        }
    }
}
