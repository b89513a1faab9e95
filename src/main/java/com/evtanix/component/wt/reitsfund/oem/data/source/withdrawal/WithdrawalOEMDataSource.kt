/*
 * Turns three callback-driven server requests into Futures for the withdrawal screens by using
 * CallbackToFutureAdapter. Each method registers a response handler with the shared queue
 * management and gets back a callback id. It then sends a request that carries that id through a
 * newly built request emitter, and the handler completes the future when the reply arrives. The
 * handler has to be enqueued before request() is called, because the id is passed in through
 * setCodeC. If a future is cancelled, removeConfirmCallback removes its handler from the queue.
 */
package com.evtanix.component.wt.reitsfund.oem.data.source.withdrawal

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.DirectExecutor
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam.ReqType
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.component.wt.reitsfund.data.source.withdrawal.IWithdrawalDataSource
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.Optional
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Holds no state of its own. Every call gets queue management and a request emitter from
 * ConnectionHelper, so calls made at the same time each hold their own callback id.
 */
class WithdrawalOEMDataSource @Inject constructor() : IWithdrawalDataSource {
    /**
     * 拉取撤单列表数据
     */
    override fun fetchOrderList(): Future<Result<List<OrderListModel>>> {
        // getFuture runs this block at once, but the completer is only set inside the queue
        // callback, so the future resolves on whatever thread delivers the response.
        return CallbackToFutureAdapter.getFuture { completer ->
            val queueManagement =
                ConnectionHelper.getQueueManagement3()
            // The handler completes with success when the reply is a table, and with an error
            // carrying the server text when the reply is a text response.
            val callbackId = queueManagement.enqueue { data ->
                if (data is StuffTableStruct) {
                    // The table is built once per response and then read row by row by column id.
                    // Each getValueById call falls back to "--" twice: through its default
                    // argument and through ?: when it returns null.
                    val table = TableModel.create(data, null)
                    val rawData: MutableList<OrderListModel> = ArrayList()
                    val count = table.rowCount
                    // An empty table skips the loop, and the success result below still completes
                    // with an empty list.
                    if (count > 0) {
                        for (i in 0 until count) {
                            val stockCode = table.getValueById(
                                2102,
                                i,
                                "--"
                            ) ?: "--"
                            val stockName = table.getValueById(
                                2103,
                                i,
                                "--"
                            ) ?: "--"
                            val orderTime = table.getValueById(
                                2140,
                                i,
                                "--"
                            ) ?: "--"
                            val orderDate = table.getValueById(
                                2139,
                                i,
                                "--"
                            ) ?: "--"
                            val orderAveragePrice = table.getValueById(
                                2129,
                                i,
                                "--"
                            ) ?: "--"
                            val orderPrice = table.getValueById(
                                2127,
                                i,
                                "--"
                            ) ?: "--"
                            val orderCount = table.getValueById(
                                2126,
                                i,
                                "--"
                            ) ?: "--"
                            val remainCount = table.getValueById(
                                2128,
                                i,
                                "--"
                            ) ?: "--"
                            val orderId = table.getValueById(
                                2219,
                                i,
                                "--"
                            ) ?: "--"
                            val marketCode = table.getValueById(
                                2105,
                                i,
                                "--"
                            ) ?: "--"
                            // The text colour is read from the same column id as stockCode, with
                            // -1 as the fallback.
                            val textColor = table.getColorById(
                                2102,
                                i,
                                -1
                            )
                            rawData.add(
                                OrderListModel(
                                    stockCode,
                                    stockName,
                                    orderTime,
                                    orderDate,
                                    Optional.ofNullable(orderAveragePrice.toDoubleOrNull())
                                        .orElse(0.0)
                                        .run {
                                            DecimalFormat(
                                                "#0.000",
                                            ).format(this)
                                        },
                                    Optional.ofNullable(orderPrice.toDoubleOrNull()).orElse(0.0)
                                        .run {
                                            DecimalFormat("#0.000").format(
                                                this,
                                            )
                                        },
                                    Optional.ofNullable(orderCount.toDoubleOrNull()).orElse(0.0)
                                        .run {
                                            // Quantities use the pattern "0.#" instead of the
                                            // prices' "#0.000", and they also fall back to 0.0
                                            // when the text is not a number.
                                            DecimalFormat("0.#").format(
                                                this,
                                            )
                                        },
                                    Optional.ofNullable(remainCount.toDoubleOrNull()).orElse(0.0)
                                        .run {
                                            DecimalFormat("0.#").format(
                                                this,
                                            )
                                        },
                                    "0",
                                    orderId,
                                    marketCode,
                                    null,
                                    null,
                                    false,
                                    false,
                                    true,
                                    textColor,
                                ),
                            )
                        }
                    }
                    // Completion happens only after all rows are collected, and code 1 marks
                    // success.
                    completer.set(Result.success(1, null, rawData))
                }
                // This check is separate from the table branch. A text reply completes the future
                // with code -1 and the server content as the error message.
                if (data is StuffTextStruct) {
                    completer.set(Result.error(-1, data.content))
                }
            }
            // The request is sent only after enqueue has returned, so the callback id can be
            // attached with setCodeC.
            val requestEmitter = ConnectionHelper.getRequestEmitter3().build()
            val param = ConnectionHelper.newRequestParam()
            // The version parameter is the only field in this request body.
            param.addParam(20230, "V1.0")
            requestEmitter.setCodeB(3303)
                .setCodeH(20622)
                .setUrl(param.serialize())
                .setCodeC(callbackId)
                .setFlagE(true)
                .request()
            // DirectExecutor runs the removal on the cancelling thread, so the queue stops holding
            // a handler whose future no longer has anyone waiting on it.
            completer.addCancellationListener(
                { removeConfirmCallback(callbackId) },
                DirectExecutor.INSTANCE
            )
        }
    }

    /**
     * 拉取订单详情
     *
     * @param row 订单行
     */
    override fun fetchRowMessage(row: Int): Future<Result<MessageInfo>> {
        // Here the request parameters are built before enqueue. Order only matters for the
        // callback id, and that id is still obtained before request() is called.
        return CallbackToFutureAdapter.getFuture { completer ->
            val requestParam = ConnectionHelper.newRequestParam()
                .setRequestType(ReqType.CTRL, "2026")
                .addParam(2020, row)
            val requestEmitter = ConnectionHelper.getRequestEmitter3().build()
            val queueManagement =
                ConnectionHelper.getQueueManagement3()
            val callbackId = queueManagement.enqueue { data ->
                if (data is StuffTextStruct) {
                    val messageInfo = MessageInfo.fromStuffText(data)
                    completer.set(Result.success(1, "", messageInfo))
                }
            }
            // fetchRowMessage and submitWithdrawal send the same codeB and codeH pair and differ
            // only in the serialized parameters.
            requestEmitter.setCodeB(0xa51)
                .setCodeH(20623)
                .setUrl(requestParam.serialize())
                .setCodeC(callbackId)
                .setFlagE(true)
                .request()
            completer.addCancellationListener(
                { removeConfirmCallback(callbackId) },
                DirectExecutor.INSTANCE
            )
        }
    }

    /**
     * 提交撤单确认信息
     *
     * @param info 撤单确认数据对象
     */
    override fun submitWithdrawal(info: ConfirmMessageInfo): Future<Result<String>> {
        // Any response completes this future, whatever its type.
        return CallbackToFutureAdapter.getFuture { completer ->
            val queueManagement =
                ConnectionHelper.getQueueManagement3()
            val callbackId = queueManagement.enqueue { data ->
                var isSuccess = false
                var code = -1
                var content: String? = null
                if (data is StuffTextStruct) {
                    // Only text id 3008 counts as success and sets the code to 1. Any other text
                    // id still passes its content through, but as a failure.
                    if (data.id == 3008) {
                        isSuccess = true
                        code = 1
                    }
                    content = data.content
                }
                // The server content is passed as both the message and the data of the Result.
                completer.set(Result(isSuccess, code, content, content))
            }
            val requestEmitter = ConnectionHelper.getRequestEmitter3().build()
            val param = ConnectionHelper.newRequestParam()
            param.addParam(20230, "V1.0")
            requestEmitter.setCodeB(0xa51)
                .setCodeH(20623)
                .setUrl(param.serialize())
                .setCodeC(callbackId)
                .setFlagE(true)
                .request()
            completer.addCancellationListener(
                { removeConfirmCallback(callbackId) },
                DirectExecutor.INSTANCE
            )
        }
    }

    /**
     * All three cancellation listeners share this method. It looks up the queue again instead of
     * keeping the one used at enqueue time.
     */
    private fun removeConfirmCallback(callbackId: Int) {
        ConnectionHelper.getQueueManagement3().remove(callbackId)
    }
}
