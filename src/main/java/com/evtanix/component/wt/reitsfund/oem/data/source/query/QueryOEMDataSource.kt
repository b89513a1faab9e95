/*
 * Fetches trade and order lists for the query screens by turning callback-based requests into
 * futures. Each public query wraps a companion helper in CallbackToFutureAdapter. The helper first
 * registers a reply callback with getQueueManagement3 to obtain a request code. It then builds the
 * parameter string and emits the request with that code as its instance id. The handlers turn a
 * table reply into a row-by-row list of models and a text reply into an error result; any other
 * reply type leaves the future pending.
 */
package com.evtanix.component.wt.reitsfund.oem.data.source.query

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.component.wt.reitsfund.data.bean.TradeListModel
import com.evtanix.component.wt.reitsfund.data.source.query.IQueryDataSource
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.concurrent.Future
import javax.inject.Inject

class QueryOEMDataSource @Inject constructor(): IQueryDataSource {

    /**
     * The adapter's Completer is typed Any and the resulting future is cast to the declared type;
     * handleTradeListResult is what puts a Result holding a TradeListModel list into it.
     */
    override fun queryTradeList(startTime:String, endTime:String): Future<Result<List<TradeListModel>>> {
        return CallbackToFutureAdapter.getFuture<Any> {
            requestTradeList(startTime,endTime,it)
        } as Future<Result<List<TradeListModel>>>
    }

    /**
     * Same flow as queryTradeList, except that the order helper picks its page id from whether any
     * date bound was supplied.
     */
    override fun queryOrderList(startTime:String, endTime:String): Future<Result<List<OrderListModel>>> {
        return CallbackToFutureAdapter.getFuture<Any> {
            requestOrderList(startTime,endTime,it)
        } as Future<Result<List<OrderListModel>>>
    }

    /**
     * The helpers sit in a companion, so the registered lambdas capture only the completer and
     * hold no reference to a data source instance.
     */
    private companion object{
        //委托查询
        fun requestOrderList(
            beginDate: String,
            endDate: String,
            completer: CallbackToFutureAdapter.Completer<Any>
        ) {
            // Registration has to come before the request is emitted, because the returned code is
            // needed as the instance id set on the request below.
            val requestCode: kotlin.Int = ConnectionHelper.getQueueManagement3().register { structBase: StuffBaseStruct ->
                handleOrderListResult(completer, structBase)
            }

            // Parameter 20230 is always sent. A date is added only when it is neither empty nor
            // "0", so "" and "0" both mean no bound.
            var builder: RequestParam = ConnectionHelper.newRequestParam().addParam(20230, "V1.0")
            //可以不传
            if (beginDate.isNotEmpty() && beginDate != "0") {
                builder.addParam(36633, beginDate)
            }
            if (endDate.isNotEmpty() && endDate != "0") {
                builder.addParam(36634, endDate)
            }
            val param: String? = builder.serialize()
            // Either bound selects page 20620 and no bound selects 20619; e.g. begin set with end
            // "0" sends only 36633 and uses 20620, while begin "" with end "0" sends neither date
            // and uses 20619.
            val funcId = if (beginDate.isNotEmpty() && beginDate != "0") {
                20620
            } else if (endDate.isNotEmpty() && endDate != "0") {
                20620
            } else {
                20619
            }
            //网络请求
            ConnectionHelper.getRequestEmitter3().build()
                .setFrameId(3035)
                .setPageId(funcId)
                .setUrl(param)
                .setInstanceId(requestCode)
                .setFlagE(true)
                .request()
        }

        //成交查询
        fun requestTradeList(
            beginDate: String,
            endDate: String,
            completer: CallbackToFutureAdapter.Completer<Any>
        ) {
            // Same register-then-emit order as the order query, but the page id is fixed at 20621
            // whether or not dates are given.
            val requestCode: kotlin.Int = ConnectionHelper.getQueueManagement3().register { structBase: StuffBaseStruct ->
                handleTradeListResult(completer, structBase)
            }
            var builder: RequestParam = ConnectionHelper.newRequestParam().addParam(20230, "V1.0")
            //可以不传
            if (beginDate.isNotEmpty() && beginDate != "0") {
                builder.addParam(36633, beginDate)
            }
            if (endDate.isNotEmpty() && endDate != "0") {
                builder.addParam(36634, endDate)
            }

            val param: String? = builder.serialize()
            ConnectionHelper.getRequestEmitter3().build()
                .setFrameId(3035)
                .setPageId(20621)
                .setUrl(param)
                .setInstanceId(requestCode)
                .setFlagE(true)
                .request()
        }

        /**
         * Completes the trade future from the reply: a table becomes a TradeListModel list, and a
         * text reply becomes error -1 carrying its content; any other type, including null, sets
         * nothing and leaves the future pending.
         */
        private fun handleTradeListResult(
            completer: CallbackToFutureAdapter.Completer<Any>,
            structBase: StuffBaseStruct?
        ) {


            if (structBase is StuffTableStruct) {
                val model: TableModel = TableModel.create(structBase, null)
                var tradeModels = arrayListOf<TradeListModel>()
                val rowCount = model.rowCount
                // Zero rows still completes with success and an empty list.
                if (rowCount > 0) {
                    for (i in 0 until rowCount) {
                        // Every cell is read with "--" as its default, and the elvis repeats that
                        // default, so a missing cell or a null return shows as "--".
                        val stockId = model.getValueById(2102, i, "--") ?: "--"
                        val stockName = model.getValueById(2103, i, "--") ?: "--"
                        val tradeDate = model.getValueById(2142, i, "--") ?: "--"
                        val tradeTime = model.getValueById(2141, i, "--") ?: "--"
                        val tradeSide = model.getValueById(2129, i, "--") ?: "--"
                        val tradeAmount = model.getValueById(2128, i, "--") ?: "--"
                        val orderNo = model.getValueById(2131, i, "--") ?: "--"
                        val stockMarket = model.getValueById(2219, i, "--") ?: "--"
                        // The row colour comes from the 2102 column of the same row, falling back
                        // to -1.
                        val textColor = model.getColorById(
                            2102,
                            i,
                            -1
                        )
                        // The call is positional, so order matters: the market value is passed
                        // before the order number here.
                        val orderModel = TradeListModel(
                            stockId,
                            stockName,
                            tradeDate,
                            tradeTime,
                            tradeSide,
                            tradeAmount,
                            stockMarket,
                            orderNo,
                            color = textColor,
                        )
                        tradeModels.add(orderModel)
                    }
                }
                // Code 1 with a null message marks success, and the list is the payload.
                completer.set(Result.success(1, null, data = tradeModels))

            }
            if (structBase is StuffTextStruct) {
                //异常情况
                completer.set(Result.error<Any>(-1, errorMessage = structBase.content))
            }
        }


        /**
         * Mirrors handleTradeListResult for orders: a table becomes an OrderListModel list, text
         * becomes error -1, and any other reply type leaves the future incomplete.
         */
        private fun handleOrderListResult(
            completer: CallbackToFutureAdapter.Completer<Any>,
            structBase: StuffBaseStruct?
        ) {
            if (structBase is StuffTableStruct) {
                val model: TableModel = TableModel.create(structBase, null)
                var orderModels = arrayListOf<OrderListModel>()
                val rowCount = model.rowCount
                if (rowCount > 0) {
                    for (i in 0 until rowCount) {
                        val stockId = model.getValueById(2102, i, "--") ?: "--"
                        val stockName = model.getValueById(2103, i, "--") ?: "--"
                        // Order date and time come from 2140 and 2139, not the 2142 and 2141
                        // columns used for trades.
                        val orderDate = model.getValueById(2140, i, "--") ?: "--"
                        val orderTime = model.getValueById(2139, i, "--") ?: "--"

                        val orderSide = model.getValueById(2129, i, "--") ?: "--"
                        val orderPrice = model.getValueById(2127, i, "--") ?: "--"
                        val orderAmount = model.getValueById(2126, i, "--") ?: "--"
                        val dealAmount = model.getValueById(2128, i, "--") ?: "--"
                        val stockMarket = model.getValueById(2219, i, "--") ?: "--"
                        val orderNo = model.getValueById(2105, i, "--") ?: "--"
                        val textColor = model.getColorById(
                            2102,
                            i,
                            -1
                        )
                        // These four values are parsed as Double, the first two formatted with
                        // #0.000 and the next two with 0.#. Text that does not parse, including
                        // the "--" default, is formatted from 0.0.
                        val formatPriceValue =
                            com.evtanix.lib.text.DecimalFormat("#0.000").format(orderSide.toDoubleOrNull() ?: 0.0)
                        val formatVolumeValue =
                            com.evtanix.lib.text.DecimalFormat("#0.000").format(orderPrice.toDoubleOrNull() ?: 0.0)

                        val dealValue =
                            com.evtanix.lib.text.DecimalFormat("0.#").format(orderAmount.toDoubleOrNull() ?: 0.0)
                        val totalValue =
                            com.evtanix.lib.text.DecimalFormat("0.#").format(dealAmount.toDoubleOrNull() ?: 0.0)

                        // The eight positional arguments are id, name, date, time and the four
                        // formatted values in that order; action and status are fixed at "--" and
                        // isEQ is always true here.
                        val orderModel = OrderListModel(
                            stockId,
                            stockName,
                            orderDate,
                            orderTime,
                            formatPriceValue, formatVolumeValue, dealValue, totalValue,
                            action = "--",
                            orderStatus = "--",
                            exchangeId = stockMarket,
                            orderNo = orderNo,
                            isEQ = true,
                            color = textColor,
                        )
                        orderModels.add(orderModel)
                    }
                }
                completer.set(Result.success(1, null, data = orderModels))

            }
            if (structBase is StuffTextStruct) {
                //异常情况
                completer.set(Result.error<Any>(-1, errorMessage = structBase.content))
            }
        }
    }


}
