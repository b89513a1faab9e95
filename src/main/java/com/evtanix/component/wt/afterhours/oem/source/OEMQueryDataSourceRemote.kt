/*
 * Fetches after-hours order, deal and history tables from the trading server and sends withdraw
 * and order-item requests, picking the frame/page ids and parameters for each call from the
 * authorization state and the after-hours switch. Each public query builds a future with
 * requestModel or requestCancelFuture, which sends the request at once and registers a callback
 * client whose handler completes that future. requestFuture then waits for the result on the
 * injected dispatcher through awaitFuture. Table replies are turned into rows holding a
 * WithDrawlInfo under "stock_info". Text replies become error results, or success results for the
 * cancel flow.
 */
package com.evtanix.component.wt.afterhours.oem.source

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.source.IQueryDataSource
import com.evtanix.component.wt.afterhours.data.source.base.bean.ResponseInfo
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlInfo
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlRsp
import com.evtanix.component.wt.afterhours.data.source.base.extension.removeDashes
import com.evtanix.component.wt.afterhours.oem.base.data.applyAfterHoursHeaders
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.concurrent.Future
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.resume
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 盘后交易远程数据源
 */
class OEMQueryDataSourceRemote @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
) : IQueryDataSource {

    /**
     * Branches run in order, so the cancel flag wins over the authorization state, and
     * authorization wins over the switch. With isRequestCancel=false, not authorized and the
     * switch on, the request goes to 3240/20506 and pages with the caller's startRow and rowCount.
     */
    override suspend fun requestTodayOrder(
        context: Context,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        isRequestCancel: Boolean,
    ): AfterHourResult<HXQueryModel> {
        // The when expression runs first, so the request is sent on the caller's thread as soon as
        // requestModel builds the future. Only the wait for the reply moves to the dispatcher.
        return requestFuture(
            when {
                // The cancel list skips paging in both branches. The authorized branch adds
                // nothing in the marginParam block, and the other branch sends only the 2218 type
                // parameter.
                isRequestCancel -> {
                    //删单标志，获取待撤订单的数据，不需要分页
                    if (isAuthorized()) {
                        requestModel(
                            2683,
                            21886,
                            orderHeaders,
                            marginParam(ConnectionHelper.newRequestParam()) {}
                        )
                    } else {
                        requestModel(
                            2683,
                            1806,
                            orderHeaders,
                            ConnectionHelper.newRequestParam()
                                .addParam(2218, "type*kcbwt_ph|")
                        )
                    }
                }
                //普通订单查询，需要分页
                isAuthorized() -> {
                    // Authorized paging sends startRow but fixes the row count at 400, whatever
                    // rowCount the caller passes.
                    requestModel(
                        3240,
                        21888,
                        orderHeaders,
                        marginParam(ConnectionHelper.newRequestParam()) {
                            addParam(36694, startRow)
                            addParam(36695, 400)
                        }
                    )
                }
                // Reached only when not authorized and the switch is on. This is the one branch of
                // this method that passes the caller's rowCount through.
                isAvailable() -> {
                    requestModel(
                        3240,
                        20506,
                        orderHeaders,
                        ConnectionHelper.newRequestParam()
                            .addParam(36694, startRow)
                            .addParam(36695, rowCount)
                            .addParam(2109, "kcbwt_ph|")
                    )
                }
                else -> {
                    // The fallback sends no paging parameters, only the 2218 type filter, and does
                    // not go through marginParam.
                    requestModel(
                        3240,
                        1811,
                        orderHeaders,
                        ConnectionHelper.newRequestParam()
                            .addParam(2218, "type*kcbwt_ph|")
                    )
                }
            }
        )
    }

    /**
     * 是否可用获取后台盘后交易开关
     * @return Boolean
     */
    override fun isAvailable(): Boolean {
        // Read on every call, so a change to the switch applies to the next query.
        return AfterHoursPropertyUtils.getInstance().isEnabled
    }

    /**
     * 是否已授权
     * @return Boolean
     */
    fun isAuthorized(): Boolean {
        // Checked again on every call, and often more than once within one query's when chain.
        return AuthHelper.hasAuth()
    }

    /**
     * Branch order is authorized, then the switch, then fallback. All three send the same CTRL
     * type 2025 and the start and end dates with dashes removed by removeDashes.
     */
    override suspend fun queryHistoryRecords(
        context: Context,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        return requestFuture(
            when {
                // Paging is added inside the marginParam block, again with a fixed row count of
                // 400.
                isAuthorized() -> {
                    requestModel(
                        2612,
                        21888,
                        orderHeaders,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .setRequestType(RequestParam.ReqType.CTRL, 2025)
                                .addParam(36633, startTime.removeDashes())
                                .addParam(36634, endTime.removeDashes())
                        ){
                            addParam(36694, startRow)
                            addParam(36695, 400)
                        }
                    )
                }
                // Here the paging values and the 2109 parameter are chained onto the base
                // parameter, and the block stays empty.
                isAvailable() -> {
                    requestModel(
                        2612,
                        20507,
                        orderHeaders,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .setRequestType(RequestParam.ReqType.CTRL, 2025)
                                .addParam(36633, startTime.removeDashes())
                                .addParam(36634, endTime.removeDashes())
                                .addParam(
                                    36694,
                                    startRow
                                ).addParam(
                                    36695,
                                    rowCount
                                )
                                .addParam(2109, "kcbwt_ph|")
                        ) {

                        }
                    )
                }
                else -> {
                    // The fallback limits rows through the "rowcount" extension set to 400,
                    // instead of the 36694/36695 parameters.
                    requestModel(
                        2612,
                        1825,
                        orderHeaders,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .setRequestType(RequestParam.ReqType.CTRL, 2025)
                                .addParam(36633, startTime.removeDashes())
                                .addParam(36634, endTime.removeDashes())
                                .addParam(
                                    2218,
                                    "type*kcbwt_ph|"
                                )
                                .addExtension("rowcount", 400)
                        ) {

                        }
                    )
                }
            }
        )
    }

    /**
     * Uses dealHeaders instead of orderHeaders. The authorized and fallback branches send CTRL
     * type 4223, while the switch branch sends 2011.
     */
    override suspend fun queryHistoryOrders(
        context: Context,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        return requestFuture(
            when {
                isAuthorized() -> {
                    requestModel(
                        2611,
                        21889,
                        dealHeaders,
                        marginParam(ConnectionHelper.newRequestParam()
                            .setRequestType(RequestParam.ReqType.CTRL, 4223)
                            .addParam(36633, startTime.removeDashes())
                            .addParam(36634, endTime.removeDashes())
                        ){
                            addParam(36694, startRow)
                            addParam(36695, 400)
                        }
                    )
                }
                // This is the only branch of this method that uses the caller's startRow and
                // rowCount. The others fix the count at 400 or send no start row.
                isAvailable() -> {
                    requestModel(
                        2611,
                        20509,
                        dealHeaders,
                        marginParam(ConnectionHelper.newRequestParam()
                            .setRequestType(RequestParam.ReqType.CTRL, 2011)
                            .addParam(36633, startTime.removeDashes())
                            .addParam(36634, endTime.removeDashes())
                            .addParam(36694, startRow)
                            .addParam(36695, rowCount)
                            .addParam(2109, "kcbwt_ph|")
                        ){}
                    )
                }
                else -> {
                    // As in queryHistoryRecords, the fallback caps rows with the "rowcount"
                    // extension rather than paging parameters.
                    requestModel(
                        2611,
                        1824,
                        dealHeaders,
                        marginParam(ConnectionHelper.newRequestParam()
                            .setRequestType(RequestParam.ReqType.CTRL, 4223)
                            .addParam(36633, startTime.removeDashes())
                            .addParam(36634, endTime.removeDashes())
                            .addParam(2218, "type*kcbwt_ph|")
                            .addExtension("rowcount", 400)
                        ){}
                    )
                }
            }
        )
    }

    /**
     * Same three-way choice as the other queries, on frame 3230 with dealHeaders. Only the switch
     * branch passes rowCount through.
     */
    override suspend fun queryTodayOrders(
        context: Context,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        return requestFuture(
            when {
                // The base parameter is empty, so startRow and a fixed count of 400 are added only
                // through the marginParam block.
                isAuthorized() -> {
                    requestModel(
                        3230,
                        21889,
                        dealHeaders,
                        marginParam(ConnectionHelper.newRequestParam()){
                            addParam(36694, startRow)
                            addParam(36695, 400)
                        }
                    )
                }
                // Both paging values and the 2109 parameter go into the base parameter, and the
                // block is left empty.
                isAvailable() -> {
                    requestModel(
                        3230,
                        20508,
                        dealHeaders,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .addParam(
                                    36694,
                                    startRow
                                ).addParam(
                                    36695,
                                    rowCount
                                ).addParam(2109, "kcbwt_ph|")
                        ){}
                    )
                }
                else -> {
                    requestModel(
                        3230,
                        1810,
                        dealHeaders,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .addParam(2218, "type*kcbwt_ph|")
                        ){}
                    )
                }
            }
        )
    }

    /**
     * Only the authorization state picks the branch; the after-hours switch is not consulted. The
     * two branches differ in page id and CTRL type, 2021 against 4630.
     */
    override suspend fun withdrawOrder(
        context: Context,
        orderNo: String,
        exchangeId: String,
        stockHolder: String,
        stockCode: String
    ): AfterHourResult<out ResponseInfo> {
        return requestFuture(
            when {
                isAuthorized() -> {
                    requestCancelFuture(
                        2619,
                        21887,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .setRequestType(RequestParam.ReqType.CTRL, 2021)
                        ) {

                        }
                    )
                }
                else -> {
                    requestCancelFuture(
                        2619,
                        1822,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .setRequestType(RequestParam.ReqType.CTRL, 4630)
                        ){

                        }
                    )
                }
            }
        )
    }

    /**
     * In both branches the request goes to frame 2683, the same frame used for the cancel list in
     * requestTodayOrder. The reply is parsed by handleCancelResponse, not as a table.
     */
    override suspend fun queryOrderItem(
        context: Context,
        index: Int
    ): AfterHourResult<out ResponseInfo> {
        return requestFuture(
            when {
                isAuthorized() -> {
                    requestCancelFuture(
                        2683,
                        21887,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .setRequestType(RequestParam.ReqType.CTRL, 2020)
                                .addParam(2020, index)
                        ){}
                    )
                }
                else -> {
                    // The unauthorized branch passes the index as an "index" extension under a
                    // TYPE request, together with "keydown" and "ctrlcount" extensions. The
                    // authorized branch instead sends it as parameter 2020.
                    requestCancelFuture(
                        2683,
                        1806,
                        marginParam(
                            ConnectionHelper.newRequestParam()
                                .setRequestType(RequestParam.ReqType.TYPE, 196608)
                                .addExtension("keydown", "ok")
                                .addExtension("ctrlcount", 1)
                                .addExtension("index", index)
                        ){}
                    )
                }
            }
        )
    }

    /**
     * Inline wrapper that routes every call through applyAfterHoursHeaders with the caller's
     * block. The crossinline modifier forbids non-local returns from that block.
     */
    private inline fun marginParam(param: RequestParam, crossinline block: RequestParam.() -> Unit) =
        param.applyAfterHoursHeaders(block)

    /**
     * future.get() in awaitFuture blocks its thread, so the wait is moved onto the injected
     * dispatcher rather than the caller's thread.
     */
    private suspend fun <T> requestFuture(future: Future<AfterHourResult<T>>) =
        withContext(dispatcher) { future.awaitFuture() }

    /**
     * 封装查询请求的公共逻辑
     */
    fun requestModel(
        frameId: Int,
        pageId: Int,
        headerFields: List<String>,
        requestParam: RequestParam? = null
    ): Future<AfterHourResult<HXQueryModel>> {
        // getFuture calls the resolver at once, so the request is sent before this method returns.
        // The future completes only when handleModelResponse calls completer.set.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendOrderRequest(frameId, pageId, requestParam, headerFields, completer)
        }
    }

    /**
     * 发送查询请求
     */
    private fun sendOrderRequest(
        frameId: Int,
        pageId: Int,
        requestParam: RequestParam?,
        headerFields: List<String>,
        completer: CallbackToFutureAdapter.Completer<AfterHourResult<HXQueryModel>>
    ) {
        // The callback passes every reply struct, including null, to handleModelResponse. That
        // handler is the only place this completer gets set.
        val client = ITCPClient { struct ->
            handleModelResponse(
                headerFields,
                frameId,
                completer,
                struct
            )
        }

        // A null requestParam is sent as an empty URL string. The value returned by registering
        // the client with QueueManagement is sent as CodeC.
        ConnectionHelper.getRequestEmitter3()
            .build()
            .setCodeB(frameId)
            .setCodeH(pageId)
            .setUrl(requestParam?.serialize() ?: "")
            .setCodeC(QueueManagement.getInstance().register(client))
            .request()
    }

    /**
     * 处理查询返回结果
     */
    private fun handleModelResponse(
        headerFields: List<String>,
        frameId: Int,
        completer: CallbackToFutureAdapter.Completer<AfterHourResult<HXQueryModel>>,
        struct: StuffBaseStruct?
    ) {

        // A table reply becomes a success result. A text reply becomes an error with its content,
        // or an empty message when the content is null. Any other reply, null included, becomes
        // error -1.
        val result = when {
            struct is StuffTableStruct -> {
                //解析返回数据的header
                val queryModel = struct.buildQueryModel(
                    headers = headerFields,
                    frame = frameId,
                    creator = { index, _ -> //解析返回数据的body
                        val row = Row() // 数据行
                        //组装row源数据
                        with(struct.dataTable) {
                            val action = when {
                                // The buy test runs first, so text containing both characters
                                // gives 1. A missing 2109 column or text with neither character
                                // gives -1.
                                this[2109]?.get(index)?.contains("买") == true -> 1
                                this[2109]?.get(index)?.contains("卖") == true -> 0
                                else -> -1
                            }
                            // Each missing column falls back to an empty string, so a row always
                            // gets a complete WithDrawlInfo.
                            val actionName = this[2109]?.get(index) ?: ""
                            val stockName = this[2103]?.get(index) ?: ""
                            val stockCode = this[2102]?.get(index) ?: ""
                            val price = this[2126]?.get(index) ?: ""
                            val orderNo = this[2127]?.get(index) ?: ""

                            row.set(
                                "stock_info", WithDrawlInfo(
                                    action = action,
                                    actionName = actionName,
                                    stockName = stockName,
                                    stockCode = stockCode,
                                    price = price,
                                    orderNo = orderNo
                                )
                            )

                        }

                        return@buildQueryModel row
                    }
                )

                /**
                 * Rows are built by the creator lambda above, called with each row index, and each
                 * row carries one WithDrawlInfo under the key "stock_info".
                 */
                AfterHourResult.success(queryModel)
            }
            // Text replies are treated as server messages and carry no numeric code here. The
            // error keeps only the content.
            struct is StuffTextStruct -> {
                AfterHourResult.error(message = struct.content ?: "")
            }
            else -> {
                AfterHourResult.error(-1, "未知错误")
            }
        }
        // Called once per callback invocation, whichever branch produced the result.
        completer.set(result)
    }


    /**
     * 封装取消请求的公共逻辑
     */
    fun requestCancelFuture(
        frameId: Int,
        pageId: Int,
        requestParam: RequestParam? = null
    ): Future<AfterHourResult<ResponseInfo>> {
        // Same eager pattern as requestModel, but the result type is ResponseInfo and no header
        // list is involved.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendCancelRequest(frameId, pageId, requestParam, completer)
        }
    }

    /**
     * 发送取消请求
     */
    private fun sendCancelRequest(
        frameId: Int,
        pageId: Int,
        requestParam: RequestParam?,
        completer: CallbackToFutureAdapter.Completer<AfterHourResult<ResponseInfo>>
    ) {
        // Replies go to handleCancelResponse, which accepts only text structs as success.
        val dataClient = ITCPClient { struct ->
            handleCancelResponse(
                completer,
                struct
            )
        }

        // Sent exactly as in sendOrderRequest, including an empty URL when requestParam is null.
        ConnectionHelper.getRequestEmitter3()
            .build()
            .setCodeB(frameId)
            .setCodeH(pageId)
            .setUrl(requestParam?.serialize() ?: "")
            .setCodeC(QueueManagement.getInstance().register(dataClient))
            .request()
    }

    /**
     * 处理取消返回结果
     */
    @Suppress("DuplicatedCode")
    private fun handleCancelResponse(
        completer: CallbackToFutureAdapter.Completer<AfterHourResult<ResponseInfo>>,
        struct: StuffBaseStruct?
    ) {
        // Only a text struct whose id is 3008, 3009 or 3024 counts as success. Any other id, a
        // table reply or null gives error -1.
        val result = when {
            struct is StuffTextStruct -> {
                when (struct.id) {
                    // Success wraps the reply caption and content as a WithDrawlRsp title and
                    // content. Both are passed through unchanged, even if null.
                    3008, 3009 -> {
                        val title = struct.caption
                        val content = struct.content
                        AfterHourResult.success(WithDrawlRsp(title = title, content = content))
                    }
                    // Produces the same WithDrawlRsp as the 3008/3009 branch.
                    3024 -> {
                        val title = struct.caption
                        val content = struct.content
                        AfterHourResult.success(WithDrawlRsp(title = title, content = content))
                    }
                    else -> AfterHourResult.error(-1, "未知错误")
                }
            }
            else -> AfterHourResult.error(-1, "未知错误")
        }
        // Completes the future that requestCancelFuture returned, which releases the waiting get()
        // in awaitFuture.
        completer.set(result)
    }
}

// Waits for the future's result; any exception is turned into an error result carrying its message.
suspend fun <T> Future<AfterHourResult<T>>.awaitFuture(): AfterHourResult<T> = suspendCancellableCoroutine {
    // The handler is installed before the blocking get, so cancelling the coroutine cancels the
    // future. A waiting get() then throws and ends up in the catch below.
    it.cancelFutureOnCancellation(this)
    // get() blocks until the completer is set or the future is cancelled. That is why callers run
    // this on a background dispatcher.
    try {
        it.resume(this.get())
    } catch (e: Exception) {
        // Exception failures and CancellationException are both caught here, so callers get an
        // error result instead of a thrown exception.
        it.resume(AfterHourResult.error(message = e.message))
    }
}
