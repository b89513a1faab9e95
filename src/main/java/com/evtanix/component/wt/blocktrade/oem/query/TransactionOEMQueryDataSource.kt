/*
 * Turns a paged query bounded by a start and end time into a Future that resolves to a page of
 * TransactionQueryDetailOem rows. queryTransactions hands a completer to the companion. The
 * companion builds the request parameters, registers a response callback with the shared queue
 * manager, and sends the request tagged with the instance id that registration returned.
 * onTransactionQueryResponse turns a table reply into a list of row objects plus a display query
 * model and sets the future. Cancelling the future removes the registered callback.
 */
package com.evtanix.component.wt.blocktrade.oem.query

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.TransactionDataBean
import com.evtanix.component.wt.blocktrade.oem.data.TransactionQueryDetailOem
import com.evtanix.component.wt.blocktrade.oem.expand.withRzrq
import com.evtanix.component.wt.blocktrade.query.ITransactionQueryDataSource
import com.evtanix.component.wt.lof.extension.toHxQueryModel
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Each call creates its own registration and future, so the class itself holds no state between
 * queries.
 */
class TransactionOEMQueryDataSource @Inject constructor() : ITransactionQueryDataSource {

    override fun queryTransactions(
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        isRzrq: Boolean,
    ): Future<Result<PageModel<QueryData<TransactionDataBean>>>> {
        // The completer is passed on and set later from the response callback, so the future stays
        // pending until a reply arrives or the caller cancels it.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendTransactionQuery(startTime, endTime, startRow, rowCount, isRzrq, this, completer)
        }
    }

    /**
     * Maps each table row to a TransactionQueryDetailOem by reading fixed column ids at that row
     * index. A column the table lacks yields an empty string, and three constructor fields are
     * always left empty. With row = 3 the result has three entries, for indexes 0 to 2.
     */
    private fun buildRows(stuffTableStruct: StuffTableStruct): List<QueryData<TransactionDataBean>> {
        val result = mutableListOf<QueryData<TransactionDataBean>>()
        for (index in 0 until stuffTableStruct.row) {
            result.add(
                TransactionQueryDetailOem(
                    stuffTableStruct.getData(2103)?.get(index) ?: "",
                    stuffTableStruct.getData(2140)?.get(index) ?: "",
                    stuffTableStruct.getData(2102)?.get(index) ?: "",
                    "",
                    stuffTableStruct.getData(2128)?.get(index) ?: "",
                    stuffTableStruct.getData(2131)?.get(index) ?: "",
                    stuffTableStruct.getData(2109)?.get(index) ?: "",
                    "",
                    ""
                )
            )
        }
        return result
    }

    companion object {
        /**
         * 发送成交查询请求
         */
        private fun sendTransactionQuery(
            startTime: String,
            endTime: String,
            startRow: Int,
            rowCount: Int,
            isRzrq: Boolean,
            source: TransactionOEMQueryDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<QueryData<TransactionDataBean>>>>
        ) {
            // startRow and rowCount pass through unchanged as the paging window, and withRzrq
            // adjusts the builder by the isRzrq flag before build.
            val requestParams = ConnectionHelper.newRequestParam()
                .addParam(36633, startTime)
                .addParam(36634, endTime)
                .addParam(36694, startRow)
                .addParam(36695, rowCount)
                .withRzrq(isRzrq)
                .build()
            val queueManagement3 = ConnectionHelper.getQueueManagement3()
            // Registration has to come first because the returned id is what the request is tagged
            // with below, which links the reply back to this callback.
            val instanceId = queueManagement3.register { stuffBaseStruct ->
                onTransactionQueryResponse(completer, source, stuffBaseStruct)
            }
            // On cancellation, the registration made above is removed on the global executor,
            // using the same instance id.
            completer.addCancellationListener(
                { removeRequestCallback(instanceId) },
                GlobalExecutor.getExecutor()
            )
            // The frame and page ids are fixed for this query, and the instance id ties the reply
            // to the registered callback.
            ConnectionHelper.getRequestEmitter3()
                .build()
                .setFrameId(3888)
                .setPageId(22396)
                .setUrl(requestParams)
                .setInstanceId(instanceId)
                .request()
        }

        /**
         * Used only by the cancellation listener; it takes the id that register returned.
         */
        private fun removeRequestCallback(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun onTransactionQueryResponse(
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<QueryData<TransactionDataBean>>>>,
            source: TransactionOEMQueryDataSource,
            stuffBaseStruct: StuffBaseStruct
        ) {
            // Only a table response completes the future with data. A text response completes it
            // as an error carrying the server's text, and any other type with a generic message.
            if (stuffBaseStruct is StuffTableStruct) {
                // Filled only from inside the row callback below, so it stays empty if
                // toHxQueryModel never invokes that callback.
                var transactionList: List<QueryData<TransactionDataBean>> = emptyList()
                // Header labels and column ids for the display model come from two app string
                // arrays.
                val hxQueryModel = stuffBaseStruct.toHxQueryModel(
                    Utils.getApp(),
                    Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_transaction_query_headers),
                    Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_transaction_query_ids)
                ) { row, stuffTableStruct ->
                    Row().apply {
                        // Each invocation rebuilds the full list from the table and then takes the
                        // entry for the requested row. As a result, transactionList ends up
                        // holding every row, not just the last one asked for.
                        transactionList = source.buildRows(stuffTableStruct)
                        set("rowData", transactionList[row])
                    }
                }

                // total is the row count of this reply's table, which equals the list size
                // whenever the row callback ran.
                completer.set(
                    Result.success(
                        data = PageModel<QueryData<TransactionDataBean>>(
                            list = transactionList,
                            total = stuffBaseStruct.row
                        ).also { queryPageModel ->
                            queryPageModel.queryModel = hxQueryModel
                        }
                    )
                )
            } else if (stuffBaseStruct is StuffTextStruct) {
                completer.set(Result.error(errorMessage = stuffBaseStruct.content))
            } else {
                completer.set(Result.error(errorMessage = "未知错误"))
            }
        }
    }
}
