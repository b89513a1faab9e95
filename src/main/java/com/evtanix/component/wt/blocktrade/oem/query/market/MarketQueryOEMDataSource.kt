/*
 * Runs a paged query filtered by a type string and a stock code, and returns a Future that
 * resolves to a page of MarketDataBeanOem rows. marketQuire hands a completer to the companion.
 * The companion builds the parameters, registers a callback with the shared queue manager, and
 * sends the request tagged with the id that registration returned. The callback turns a table
 * reply into row objects plus a display query model and sets the future, or sets an error for any
 * other reply. Cancelling the future removes the registration.
 */
package com.evtanix.component.wt.blocktrade.oem.query.market

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.MarketDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.oem.data.MarketDataBeanOem
import com.evtanix.component.wt.blocktrade.oem.expand.withRzrq
import com.evtanix.component.wt.blocktrade.query.market.IMarketQuireDataSource
import com.evtanix.component.wt.lof.extension.toHxQueryModel
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject

class MarketQueryOEMDataSource @Inject constructor() : IMarketQuireDataSource {

    override fun marketQuire(
        startRow: Int,
        rowCount: Int,
        types: String,
        stockCode: String,
        filterIds: IntArray?,
        isRzrq: Boolean,
    ): Future<Result<PageModel<QueryData<MarketDataBean>>>> {
        // The future completes only when onMarketQueryResponse sets the completer, or when the
        // caller cancels it.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendMarketQuery(startRow, rowCount, types, stockCode, isRzrq, this, completer)
        }
    }

    /**
     * Builds one MarketDataBeanOem per table row from fixed column ids read at that row index. A
     * missing column becomes an empty string, and the seventh field is always empty. A table with
     * row = 0 gives an empty list.
     */
    private fun buildRows(stuffTableStruct: StuffTableStruct): List<QueryData<MarketDataBean>> {
        val result = mutableListOf<QueryData<MarketDataBean>>()
        for (index in 0 until stuffTableStruct.row) {
            result.add(
                MarketDataBeanOem(
                    stuffTableStruct.getData(2103)?.get(index) ?: "",
                    stuffTableStruct.getData(2140)?.get(index) ?: "",
                    stuffTableStruct.getData(2102)?.get(index) ?: "",
                    stuffTableStruct.getData(3015)?.get(index) ?: "",
                    stuffTableStruct.getData(3016)?.get(index) ?: "",
                    stuffTableStruct.getData(3700)?.get(index) ?: "",
                    "",
                    stuffTableStruct.getData(3813)?.get(index) ?: "",
                    stuffTableStruct.getData(3812)?.get(index) ?: "",
                    stuffTableStruct.getData(2193)?.get(index) ?: "",
                    stuffTableStruct.getData(3814)?.get(index) ?: "",
                    stuffTableStruct.getData(2601)?.get(index) ?: "",
                )
            )
        }
        return result
    }

    companion object {
        /**
         * 发送行情查询请求
         */
        private fun sendMarketQuery(
            startRow: Int,
            rowCount: Int,
            types: String,
            stockCode: String,
            isRzrq: Boolean,
            source: MarketQueryOEMDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<QueryData<MarketDataBean>>>>
        ) {
            // types is sent under id 2102, the same id buildRows later reads back as a column.
            // withRzrq adjusts the builder by the isRzrq flag before build.
            val requestParams = ConnectionHelper.newRequestParam()
                .addParam(36694, startRow)
                .addParam(36695, rowCount)
                .addParam(2102, types)
                .addParam(36676, stockCode)
                .withRzrq(isRzrq)
                .build()
            val queueManagement3 = ConnectionHelper.getQueueManagement3()
            // The id from register is needed to tag the request below, so registration has to
            // happen before sending.
            val instanceId = queueManagement3.register { stuffBaseStruct ->
                onMarketQueryResponse(completer, source, stuffBaseStruct)
            }
            // Cancelling the future unregisters the callback on the global executor, using the
            // same id.
            completer.addCancellationListener(
                { removeRequestCallback(instanceId) },
                GlobalExecutor.getExecutor()
            )
            // The frame and page ids are fixed for this query and differ from those of the
            // transaction query.
            ConnectionHelper.getRequestEmitter3()
                .build()
                .setFrameId(3885)
                .setPageId(22398)
                .setUrl(requestParams)
                .setInstanceId(instanceId)
                .request()
        }

        /**
         * Called only from the cancellation listener above.
         */
        private fun removeRequestCallback(requestId: Int) {
            ConnectionHelper.getQueueManagement3().remove(requestId)
        }

        private fun onMarketQueryResponse(
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<QueryData<MarketDataBean>>>>,
            source: MarketQueryOEMDataSource,
            stuffBaseStruct: StuffBaseStruct
        ) {
            // A table reply completes with data, a text reply completes as an error carrying its
            // content, and any other struct gets the generic error message.
            if (stuffBaseStruct is StuffTableStruct) {
                // Assigned only inside the row callback, so it remains empty when toHxQueryModel
                // calls that callback zero times.
                var marketList: List<QueryData<MarketDataBean>> = emptyList()
                val hxQueryModel = stuffBaseStruct.toHxQueryModel(
                    Utils.getApp(),
                    Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_market_query_headers),
                    Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_market_query_ids)
                ) { row, stuffTableStruct ->
                    Row().apply {
                        // buildRows runs again for every row the model asks for and rebuilds the
                        // whole list each time. marketList therefore always holds all rows, and
                        // marketList[row] picks the one for this model row. For example, a 5-row
                        // table rebuilds five entries five times.
                        marketList = source.buildRows(stuffTableStruct)
                        set("rowData", marketList[row])
                    }
                }

                // total uses the table's own row count, which equals the size of marketList
                // whenever the callback ran.
                completer.set(
                    Result.success(
                        data = PageModel<QueryData<MarketDataBean>>(
                            list = marketList, total = stuffBaseStruct.row
                        ).also { queryPageModel ->
                            queryPageModel.queryModel = hxQueryModel
                        }
                    )
                )
            }else if(stuffBaseStruct is StuffTextStruct){
                completer.set(Result.error(errorMessage = stuffBaseStruct.content))
            }else {
                // Covers every reply type other than a table or a text struct, so each branch sets
                // the completer once a reply arrives.
                completer.set(Result.error(errorMessage = "未知错误"))
            }
        }
    }
}
