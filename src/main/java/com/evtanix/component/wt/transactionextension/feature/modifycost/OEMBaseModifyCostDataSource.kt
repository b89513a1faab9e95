/*
 * Runs both cost-modification calls over the OEM request channel: each public method returns a
 * future from CallbackToFutureAdapter whose resolver registers a listener with QueueManagement,
 * builds a RequestParam and sends it through the request emitter. The handler unregisters by
 * instance id and completes the future with a Result, a table-backed page for history and a text
 * status for modify. isRzrq is the only instance state and only adds the margin flag.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.toQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transactionextension.common.ext.requestWithCancel
import com.evtanix.component.wt.transactionextension.common.ext.withVersion
import com.evtanix.component.wt.transactionextension.common.query.QueryRequestParam
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import java.util.concurrent.Future

/**
 * Subclasses only choose isRzrq; both request flows live in the companion and receive this
 * instance to read it.
 */
abstract class OEMBaseModifyCostDataSource(val isRzrq: Boolean) : IModifyCostDataSource {

    override fun queryModifyCostPage(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        param: QueryRequestParam
    ): Future<Result<PageModel<AbsModifyCostData>>> {
        // The resolver runs at once and only sends the request; the future stays pending until
        // handleHistoryResponse sets the completer.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendHistoryRequest(positionInfo, this, completer)
        }
    }

    override fun modifyCostPrice(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        modifyCostPrice: String,
        profitValue: Double?,
    ): Future<Result<String>> {
        // Same pattern for the modify call; the price string goes into the request exactly as
        // passed.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendModifyCostRequest(positionInfo, modifyCostPrice, this, modifyCostType, completer)
        }
    }

    companion object {
        /**
         * A text reply with id STATUS_NO_DATA counts as success for a modify request; any other
         * text id is an error.
         */
        const val STATUS_NO_DATA = 3004
        const val STATUS_FAILED = 3005


        /**
         * 发送获取历史修改成本记录请求
         */
        private fun sendHistoryRequest(
            positionInfo: PositionInfo,
            oemBaseModifyCostDataSource: OEMBaseModifyCostDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsModifyCostData>>>
        ) {
            // The id returned here is attached to the request and used by the handler to
            // unregister, so registration has to come before building the request.
            val instanceId = QueueManagement.getInstance().register { struct ->
                handleHistoryResponse(completer, struct)
            }
            // Stock code and name go under fields 2102 and 2103; the margin flag and market follow
            // only when they apply.
            val requestParam = RequestParam()
                .withVersion()
                .addParam(2102, positionInfo.stockCode)
                .addParam(2103, positionInfo.stockName)
            if (oemBaseModifyCostDataSource.isRzrq){
                requestParam.addParam(2016, 1)
            }
            // An empty market value omits field 2167 rather than sending a blank.
            if (positionInfo.market.value.isNotEmpty()) {
                requestParam.addParam(2167, positionInfo.market.value)
            }
            val param = requestParam.serialize()

            val builder = ConnectionHelper.getRequestEmitter().build()
                .frameId(3201)
                .requestText(param)
                .needLogin(true)
                .showLoading(false)
                .pageId(20529)
                .instanceId(instanceId)
            builder.requestWithCancel(instanceId, completer)
        }

        private fun handleHistoryResponse(
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsModifyCostData>>>,
            struct: StuffBaseStruct
        ) {
            // The listener is removed on the first reply, whatever its type, so it does not linger
            // in QueueManagement.
            QueueManagement.getInstance().remove(struct.instanceId)
            // A table reply becomes a successful page; its query model is built with
            // appendRemaining off, four merge entries where 2139 and 2140 share one slot, and one
            // widthRatios entry per column id, 2140's with nothing after the colon.
            if (struct is StuffTableStruct) {
                completer.set(
                    Result.success(data = PageModel<AbsModifyCostData>().apply {
                        queryModel = struct.toQueryModel(Utils.getApp()) {
                            appendRemaining = false
                            mergeColumns = (
                                listOf(
                                    "2139/2140",
                                    "2117",
                                    "2273",
                                    "2124"
                                )
                            )
                            widthRatios = (
                                listOf(
                                    "2139:修改日期",
                                    "2140:",
                                    "2117:持仓",
                                    "2273:原成本价",
                                    "2124:修改后成本"
                                )
                            )
                        }
                    })
                )
            } else if (struct is StuffTextStruct) {
                // A text reply to the history query is always a failure, with its content as the
                // message.
                completer.set(Result.error(errorMessage = struct.content))
            } else {
                // Any other struct type fails with no message.
                completer.set(Result.error())
            }
        }

        /**
         * 发送修改成本请求
         */
        private fun sendModifyCostRequest(
            positionInfo: PositionInfo,
            modifyCostPrice: String,
            oemBaseModifyCostDataSource: OEMBaseModifyCostDataSource,
            modifyCostType: ModifyCostType,
            completer: CallbackToFutureAdapter.Completer<Result<String>>
        ) {
            // Same register-then-send order as the history request, with its own handler.
            val instanceId = QueueManagement.getInstance().register { struct ->
                handleModifyCostResponse(completer, struct)
            }
            val requestParam = RequestParam()
                .withVersion()
                .addParam(2102, positionInfo.stockCode)
                .addParam(2103, positionInfo.stockName)

            if (oemBaseModifyCostDataSource.isRzrq){
                requestParam.addParam(2016, 1)
            }
            // A modify request sends the market twice, under 2167 and 2108, while the history
            // request sends only 2167.
            if (positionInfo.market.value.isNotEmpty()) {
                requestParam.addParam(2167, positionInfo.market.value )
                requestParam.addParam(2108, positionInfo.market.value)
            }

            // Field 2109 depends on modifyCostType; a type other than these two sends no 2109 at
            // all.
            if (modifyCostType == ModifyCostType.ProfitAndLostCostPrice) {
                requestParam.addParam(2109, "xgykcbj")
            } else if (modifyCostType == ModifyCostType.BuyCostPrice) {
                requestParam.addParam(2109, "xgmrcb")
            }
            // The new price is added last under 2127, after all optional fields.
            val param = requestParam
                .addParam(2127, modifyCostPrice)
                .serialize()

            val builder = ConnectionHelper.getRequestEmitter().build()
                .frameId(2605)
                .requestText(param)
                .needLogin(true)
                .showLoading(false)
                .pageId(20528)
                .instanceId(instanceId)
            builder.requestWithCancel(instanceId, completer)
        }

        private fun handleModifyCostResponse(
            completer: CallbackToFutureAdapter.Completer<Result<String>>,
            struct: StuffBaseStruct
        ) {
            QueueManagement.getInstance().remove(struct.instanceId)
            if (struct is StuffTextStruct) {
                // Example: a text reply with id 3004 completes with an empty success; id 3005 or
                // any other id completes as an error whose message and data are both the reply
                // content.
                if (struct.id == STATUS_NO_DATA) {
                    completer.set(Result.success())
                } else {
                    completer.set(Result.error(errorMessage = struct.content, data = struct.content))
                }
            } else {
                // A non-text reply, including a table, fails with no message.
                completer.set(Result.error())
            }
        }
    }
}
