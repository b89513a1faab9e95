/*
 * Runs each advance-payment operation as one request to the server and turns the reply, which
 * arrives later, into a Future. Each public override wraps a companion request function in
 * CallbackToFutureAdapter.getFuture. That function builds a RequestParam, registers a reply
 * callback with the queue management to get an instance id, and sends the request under that id.
 * It also adds a cancellation listener that removes the id. When the reply comes in, the matching
 * handler first removes the id from QueueManagement, then maps the reply struct to a Result and
 * completes the completer.
 */
package com.evtanix.component.wt.onlinevoting.oem.advancepayment

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.IAdvancePaymentDataSource
import com.evtanix.component.wt.onlinevoting.model.AdvancePaymentModel
import com.evtanix.component.wt.onlinevoting.oem.query.data.bean.OEMAdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.oem.query.data.bean.OEMAdvancePaymentQueryHeadBean
import com.evtanix.component.wt.onlinevoting.oem.query.data.toPageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Holds no state of its own; all request and reply logic lives in the companion, so each call
 * stands alone and only the instance id ties a request to its reply.
 */
class AdvancePaymentOEMDataSource @Inject constructor() : IAdvancePaymentDataSource {

    companion object {

        /**
         * 查询预缴资金
         */
        private fun requestAdvancePaymentInfo(marketId: String, stockCode: String, isXy: Boolean, completer: Completer<Any>) {
            // Control request 2020 carries the market, converted to a hex string, and the stock
            // code; the id passed to setRequestType is what separates this request from the apply
            // (2021) and submit (2022) requests.
            val requestParam = ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2020)
                .addParam(2167, ConvertUtils.toHexString(marketId))  //市场
                .addParam(2102, stockCode)  //股票代码

            if (isXy) { //判断是否是信用账户
                // The flag is added only when isXy is true; a non-credit request leaves the
                // parameter out rather than sending another value.
                requestParam.addParam(2016, 1)
            }

            // Registration has to come before the request is sent, because the returned id is what
            // the emitter puts on the request and what the reply carries back to reach this
            // callback.
            val instanceId = ConnectionHelper.getQueueManagement().register {
                handleAdvancePaymentResult(completer, it)
            }

            // Function 25500 and page 23321 are shared by the info, apply and submit requests;
            // only the list query uses 25501 and 23322.
            ConnectionHelper.getRequestEmitter().build()
                .setFunctionId(25500)
                .setPageId(23321)
                .setInstanceId(instanceId) //原始回调的ID
                .setRequestParam(requestParam.serialize())
                .setCacheEnabled(true)
                .request()

            // If the caller cancels the Future, the listener runs on the global executor and
            // removes the registration, so it does not outlive the cancelled Future.
            completer.addCancellationListener({
                cancelInfoRequest(instanceId)
            },
                GlobalExecutor.instance.executor()
            )
        }

        /**
         * 处理预缴资金查询结果
         */
        private fun handleAdvancePaymentResult(completer: Completer<Any>, rawData: StuffBaseStruct) {
            // Every handler unregisters first, so the entry is dropped whatever kind of reply
            // arrives.
            QueueManagement.getInstance().remove(rawData.getInstanceId())

            if (rawData is StuffCtrlStruct) {
                // A control struct is the successful answer; the model is filled from three
                // control fields read by their ids, and code 1 marks success.
                val model = AdvancePaymentModel()
                model.stockCode = rawData.getCtrlContent(2102)
                model.stockName = rawData.getCtrlContent(2103)
                model.referenceAmount = rawData.getCtrlContent(2127)!!
                completer.set(Result.success(1, data = model))
            } else if (rawData is StuffTextStruct) {
                // A text struct is taken as a server message and completes with code -1 and that
                // text.
                completer.set(Result.error<Any>(-1, rawData.content))
            }
        }

        /**
         *取消查询请求
         */
        private fun cancelInfoRequest(instanceId: Int) {
            // Both this helper and cancelQueryRequest only drop the local registration; nothing is
            // sent to the server for a request already in flight.
            QueueManagement.getInstance().remove(instanceId)
        }

        /**
         *取消查询预缴资金列表请求
         */
        private fun cancelQueryRequest(instanceId: Int) {
            QueueManagement.getInstance().remove(instanceId)
        }

        //////////////////////////////////////////////////////////////////////////////////////

        /**
         * 申请预缴资金
         */
        private fun requestAdvancePaymentApply(stockCode: String, amount: String, isXy: Boolean, completer: Completer<Any>) {
            // The apply request sends the stock code and the amount unchanged and adds no market
            // parameter, unlike the info query.
            val requestParam = ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2021)
                .addParam(2102, stockCode)
                .addParam(2127, amount)

            if (isXy) { //判断是否是信用账户
                requestParam.addParam(2016, 1)
            }

            val instanceId = ConnectionHelper.getQueueManagement().register {
                handleApplyResult(completer, it)
            }

            ConnectionHelper.getRequestEmitter().build()
                .setFunctionId(25500)
                .setPageId(23321)
                .setInstanceId(instanceId)
                .setRequestParam(requestParam.serialize())
                .setCacheEnabled(true)
                .request()

            completer.addCancellationListener({
                cancelApplyRequest(instanceId)
            },
                GlobalExecutor.instance.executor()
            )
        }

        /**
         * 处理预缴资金申请结果
         */
        private fun handleApplyResult(completer: Completer<Any>, rawData: StuffBaseStruct) {
            QueueManagement.getInstance().remove(rawData.getInstanceId())

            // Only a text struct with id 3016 counts as success, and its text becomes the Result
            // data. Any other text id gives code -1 with the server text, and a reply of any other
            // struct type gives -1 with an empty message.
            if (rawData is StuffTextStruct) {
                if (rawData.id == 3016) { //为成功
                    completer.set(Result.success<Any>(1, rawData.content))
                } else {
                    completer.set(Result.error<Any>(-1, rawData.content))
                }
            } else {
                completer.set(Result.error<Any>(-1, ""))
            }
        }

        /**
         *取消申请请求
         */
        private fun cancelApplyRequest(instanceId: Int) {
            QueueManagement.getInstance().remove(instanceId)
        }

        //////////////////////////////////////////////////////////////////////////////////////

        /**
         * 提交预缴资金
         */
        private fun requestAdvancePaymentList(isXy: Boolean, completer: Completer<Any>) {
            // Control request 2022 carries only the optional credit flag; no stock or amount
            // parameter is added.
            val requestParam = ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2022)

            if (isXy) { //判断是否是信用账户
                requestParam.addParam(2016, 1)
            }

            val instanceId = ConnectionHelper.getQueueManagement().register {
                handleAmountResult(completer, it)
            }

            ConnectionHelper.getRequestEmitter().build()
                .setFunctionId(25500)
                .setPageId(23321)
                .setInstanceId(instanceId)
                .setRequestParam(requestParam.serialize())
                .setCacheEnabled(true)
                .request()

            completer.addCancellationListener({
                cancelAdvancePaymentListRequest(instanceId)
            },
                GlobalExecutor.instance.executor()
            )
        }

        /**
         * 处理提交结果
         */
        private fun handleAmountResult(completer: Completer<Any>, rawData: StuffBaseStruct) {
            QueueManagement.getInstance().remove(rawData.getInstanceId())

            if (rawData is StuffTextStruct) {
                // Id 3004 completes with success and any other id with an error that keeps the server id.
                if (rawData.id == 3004) { //为成功
                    completer.set(Result.success<Any>(1, rawData.content))
                } else {
                    completer.set(Result.error<Any>(rawData.id, rawData.content))
                }
            } else {
                // Any struct that is not a text struct, such as a control or table reply, gives
                // code -1 with an empty message.
                completer.set(Result.error<Any>(-1, ""))
            }
        }

        /**
         *取消提交请求
         */
        private fun cancelAdvancePaymentListRequest(instanceId: Int) {
            QueueManagement.getInstance().remove(instanceId)
        }

        //////////////////////////////////////////////////////////////////////////////////////

        /**
         * 查询预缴资金列表
         */
        private fun requestAdvancePaymentQuery(
            startRow: String, rowCount: String, isXy: Boolean, startTime: String, endTime: String,
            completer: Completer<Any>
        ) {
            // Example: with startTime "0" and endTime "", neither time field is added, so only the
            // paging fields and the optional credit flag go out.
            val requestParam = ConnectionHelper.newRequestParam()

            // 为空或为"0"的时间不传
            if (startTime.isNotEmpty() && startTime != "0") {
                requestParam.addParam(36633, startTime)
            }
            if (endTime.isNotEmpty() && endTime != "0") {
                requestParam.addParam(36634, endTime)
            }

            // The paging fields are always added, after the optional time bounds, and are passed
            // through unchanged as strings.
            requestParam
                .addParam(36694, startRow)
                .addParam(36695, rowCount)

            if (isXy) { //判断是否是信用账户
                requestParam.addParam(2016, 1)
            }

            val instanceId = ConnectionHelper.getQueueManagement().register {
                handleQueryResult(completer, it)
            }

            ConnectionHelper.getRequestEmitter().build()
                .setFunctionId(25501)
                .setPageId(23322)
                .setInstanceId(instanceId)
                .setRequestParam(requestParam.serialize())
                .setCacheEnabled(true)
                .request()

            completer.addCancellationListener({
                cancelQueryRequest(instanceId)
            },
                GlobalExecutor.instance.executor()
            )
        }

        /**
         * 处理预缴资金列表查询结果
         */
        private fun handleQueryResult(completer: Completer<Any>, rawData: StuffBaseStruct) {
            QueueManagement.getInstance().remove(rawData.getInstanceId())
            // A table struct goes through toPageModelWithHead. The first lambda maps what the
            // converter hands it to an OEMAdvancePaymentQueryBean; the second builds the head bean
            // from the whole table struct, not from its own argument.
            if (rawData is StuffTableStruct) {
                val result = rawData.toPageModelWithHead(
                    { OEMAdvancePaymentQueryBean(it) },
                    { OEMAdvancePaymentQueryHeadBean(rawData) }
                )
                // Result.success is called here without a code, so the code comes from its default
                // value rather than the 1 used by the other success paths.
                completer.set(Result.success(data = result))
            } else if (rawData is StuffTextStruct) {
                // A text reply keeps the server id as the error code, as handleAmountResult does
                // for its failures.
                completer.set(Result.error<Any>(rawData.id, rawData.content))
            }
        }
    }

    /**
     * The helper takes the market first and the stock code second; the arguments are passed by
     * position in that order, so each value reaches the matching parameter.
     */
    override fun queryAdvancePaymentModel(
        stockCode: String,
        marketId: String,
        isXy: Boolean
    ): Future<Result<AdvancePaymentModel>> {
        // getFuture runs the lambda at once, so the request goes out during this call; the Future
        // completes later, when the reply handler sets the completer.
        val future = CallbackToFutureAdapter.getFuture { completer: Completer<Any> ->
            requestAdvancePaymentInfo(marketId, stockCode, isXy, completer)
        }
        // The completer is typed Any so that one handler signature serves every request; the cast
        // only changes the static type, and the caller gets the Result object the handler set.
        @Suppress("UNCHECKED_CAST")
        return future as Future<Result<AdvancePaymentModel>>
    }

    override fun submitAdvancePaymentByName(
        stockCode: String,
        stockName: String,
        amount: String,
        isXy: Boolean
    ): Future<Result<String>> {
        // On success, the Result data is the server text from the 3016 reply.
        val future = CallbackToFutureAdapter.getFuture { completer: Completer<Any> ->
            requestAdvancePaymentApply(stockCode, amount, isXy, completer)
        }
        @Suppress("UNCHECKED_CAST")
        return future as Future<Result<String>>
    }

    override fun submitAdvancePayment(
        stockCode: String,
        marketId: String,
        amount: String,
        isXy: Boolean
    ): Future<Result<String>> {
        // Completes through handleAmountResult, where a failed text reply keeps the server id as
        // the Result code.
        val future = CallbackToFutureAdapter.getFuture { completer: Completer<Any> ->
            requestAdvancePaymentList(isXy, completer)
        }
        @Suppress("UNCHECKED_CAST")
        return future as Future<Result<String>>
    }

    override fun queryAdvancePaymentList(
        isXy: Boolean,
        startTime: String,
        endTime: String,
        startRow: String,
        rowCount: String
    ): Future<Result<PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>>> {
        // The arguments are reordered to the helper's order: paging first, then the credit flag,
        // then the time bounds.
        val future = CallbackToFutureAdapter.getFuture { completer: Completer<Any> ->
            requestAdvancePaymentQuery(startRow, rowCount, isXy, startTime, endTime, completer)
        }
        @Suppress("UNCHECKED_CAST")
        return future as Future<Result<PageModelWithHead<AdvancePaymentQueryBean, AdvancePaymentQueryHeadBean>>>
    }

}
