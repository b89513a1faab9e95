/*
 * Serves block-trade withdrawals by sending queued requests and turning each callback-based
 * request into a Future with CallbackToFutureAdapter. queryWithdrawals registers a queue callback,
 * ties Future cancellation to removing that callback, and then emits the request. onQueryResult
 * turns the reply into a PageModel whose rows are WithdrawalDetailOem objects. A withdrawal takes
 * two calls: prepareWithdrawal sends control request 2027 carrying the chosen order's fields, then
 * submitWithdrawal sends 2028 with only the rzrq flag. Both calls use frame 3885 and page 22399.
 */
package com.evtanix.component.wt.blocktrade.oem.withdraw

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.WithdrawalDataBean
import com.evtanix.component.wt.blocktrade.oem.data.WithdrawalDetailOem
import com.evtanix.component.wt.blocktrade.oem.expand.request2
import com.evtanix.component.wt.blocktrade.oem.expand.withRzrq
import com.evtanix.component.wt.blocktrade.withdrawal.IWithdrawDataSource
import com.evtanix.component.wt.lof.extension.toHxQueryModel
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject

class WithdrawOEMDataSource @Inject constructor() : IWithdrawDataSource {

    private fun startQuery(
        isRzrq: Boolean,
        completer: Completer<Result<PageModel<QueryData<WithdrawalDataBean>>>>
    ) {
        // The query sends nothing but the fixed value "W" under id 2102 and the rzrq flag.
        val params = ConnectionHelper.newRequestParam()
            .addParam(2102, "W")
            .withRzrq(isRzrq = isRzrq)
            .serialize()

        // The callback is registered before the request is emitted, and its requestId is later
        // passed as the instance id, which lets the reply be routed back to this completer.
        val requestId = ConnectionHelper.getQueueManagement3().register {
            completer.onQueryResult(this@WithdrawOEMDataSource, it)
        }
        // Cancelling the Future removes the registration, so a reply that arrives late no longer
        // reaches the completer.
        completer.addCancellationListener(Runnable {
            cancelRequest(requestId)
        }, GlobalExecutor.executor())

        ConnectionHelper.getRequestEmitter()
            .build()
            .setFrameId(3885)
            .setPageId(22397)
            .setUrl(params)
            .setInstanceId(requestId)
            .request()
    }

    override fun queryWithdrawals(isRzrq: Boolean,
                               userId: String,
                               investorId: String
    ): Future<Result<PageModel<QueryData<WithdrawalDataBean>>>> {
        // getFuture runs the lambda at once, so the request is already sent when this returns, and
        // the Future completes when onQueryResult calls set.
        return CallbackToFutureAdapter.getFuture { completer ->
            startQuery(isRzrq = isRzrq, completer = completer)
        }
    }

    private fun cancelRequest(requestId: Int) {
        ConnectionHelper.getQueueManagement3().remove(requestId)
    }

    override fun prepareWithdrawal(
        isRzrq: Boolean,
        withdrawalDataBean: WithdrawalDataBean?
    ): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            sendFirstConfirm(isRzrq, withdrawalDataBean, completer)
        }
    }

    override fun submitWithdrawal(
        isRzrq: Boolean,
        withdrawalDataBean: WithdrawalDataBean?
    ): Future<Result<MessageInfo>> {
        // The bean is not passed on: the final confirm carries only request type 2028 and the rzrq
        // flag.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendFinalConfirm(isRzrq, completer)
        }
    }

    /**
     * Builds one WithdrawalDetailOem per table row by reading each column by id at index i. A
     * column missing from the table gives "" for every row, and a table with zero rows gives an
     * empty list.
     */
    private fun toWithdrawalList(struct: StuffTableStruct): List<QueryData<WithdrawalDataBean>> {
        val withdrawalList: MutableList<QueryData<WithdrawalDataBean>> = mutableListOf()
        for (i in 0 until struct.row) {
            withdrawalList.add(
                WithdrawalDetailOem(
                    struct.getData(2102)?.get(i) ?: "",
                    struct.getData(2103)?.get(i) ?: "",
                    struct.getData(2140)?.get(i) ?: "",
                    struct.getData(3015)?.get(i) ?: "",
                    struct.getData(2131)?.get(i) ?: "",
                    struct.getData(3016)?.get(i) ?: "",
                    struct.getData(2128)?.get(i) ?: "",
                    struct.getData(2109)?.get(i) ?: "",
                    struct.getData(3630)?.get(i) ?: "",
                    struct.getData(3691)?.get(i) ?: "",
                    struct.getData(3814)?.get(i) ?: "",
                    struct.getData(3812)?.get(i) ?: "",
                    struct.getData(3813)?.get(i) ?: "",
                    struct.getData(2135)?.get(i) ?: ""
                )
            )
        }

        return withdrawalList
    }

    private fun sendFinalConfirm(
        isRzrq: Boolean,
        completer: Completer<Result<MessageInfo>>
    ) {
        val params = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, 2028)
            .withRzrq(isRzrq = isRzrq)

        // A StuffTextStruct reply becomes a successful MessageInfo, and any other struct type
        // completes with the generic "error" result.
        params.request2<Result<MessageInfo>>(
            completer = completer,
            frameId = 3885,
            pageId = 22399,
        ) { struct ->
            if (struct is StuffTextStruct) {
                completer.set(
                    Result.success(
                        data = MessageInfo.fromStuffText(struct)
                    )
                )
            } else {
                completer.set(Result.error(errorMessage = "error"))
            }
        }
    }

    private fun sendFirstConfirm(
        isRzrq: Boolean,
        oem: WithdrawalDataBean?,
        completer: Completer<Result<MessageInfo>>
    ) {
        val params = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, 2027)
        // A null bean still sends the same five ids with empty values, so the request has the same
        // fields either way.
        if (oem != null) {
            params.addParam(2102, oem.getCode2())
            params.addParam(2103, oem.getName2())
            params.addParam(2127, oem.getCommissionPrice2())
            params.addParam(36615, oem.getCommissionQuantity2())
            params.addParam(2135, oem.getContractNumber2())
        } else {
            params.addParam(2102, "")
            params.addParam(2103, "")
            params.addParam(2127, "")
            params.addParam(36615, "")
            params.addParam(2135, "")
        }

        params.withRzrq(isRzrq = isRzrq).request2<Result<MessageInfo>>(
            completer = completer,
            frameId = 3885,
            pageId = 22399,
        ) { struct ->
            if (struct is StuffTextStruct) {
                /**
                 * fromStuffText may return null, and then the success carries null data with no id
                 * set.
                 */
                completer.set(
                    Result.success(
                        data = MessageInfo.fromStuffText(
                            struct,
                            2
                        )?.apply {
                            id = 3024 //设置Id
                        }
                    )
                )
            } else {
                completer.set(Result.error(errorMessage = "error"))
            }
        }
    }

    private fun Completer<Result<PageModel<QueryData<WithdrawalDataBean>>>>.onQueryResult(
        source: WithdrawOEMDataSource,
        struct: StuffBaseStruct
    ) {
        // Three outcomes are possible: a table reply becomes a page, a text reply becomes an error
        // carrying its content, and any other reply becomes the generic "error".
        if (struct is StuffTableStruct) {
            // 由下方行回调赋值，未回调时为空列表
            var withdrawalList: List<QueryData<WithdrawalDataBean>> = emptyList()
            // The header texts and their column ids come from paired resource arrays, and
            // toHxQueryModel receives both.
            val headers = Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_withdrawal_query_headers)
            val ids = Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_withdrawal_query_ids)

            // For each position the row callback converts the whole childStruct again and picks
            // the entry at that position, so position must be below childStruct's row count.
            val model = struct.toHxQueryModel(
                context = Utils.getApp(),
                headers = headers,
                headerIds = ids
            ) { position, childStruct ->
                Row().apply {
                    val bind = source.toWithdrawalList(childStruct)
                    // The list the page exposes is the last one built here.
                    withdrawalList = bind
                    set("rowData", bind[position])
                }
            }

            // list is filled only if toHxQueryModel ran the row callback before this line, while
            // total is always the table's row count, for example 3 rows gives total 3 even if the
            // list is still empty.
            val page = PageModel<QueryData<WithdrawalDataBean>>(
                list = withdrawalList,
                total = struct.row
            )
            // The query model is attached after the page is built, so the page holds both the
            // typed rows and the table model.
            page.queryModel = model
            set(Result.success(data = page))
        } else if (struct is StuffTextStruct) {
            set(Result.error(errorMessage = struct.content))
        } else {
            set(Result.error(errorMessage = "error"))
        }
    }
}
