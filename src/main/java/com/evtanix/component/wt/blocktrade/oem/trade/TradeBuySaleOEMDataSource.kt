/*
 * Sends block-trade order requests for one stock as control requests, and turns each reply into
 * the Result carried by a Future from CallbackToFutureAdapter. Each interface method hands its
 * completer to a companion helper. The helper builds the parameters with ConnectionHelper, calls
 * withRzrq with true when remark equals "xy", sends through request2 and completes the future when
 * a reply of the expected struct type arrives. The stock-info query also sends a second request,
 * and its reply stores a trimmed value in trimmedContent. A later commit sends that value back
 * under 36616, so queryStockInfo must run on the same instance before commitOrder for 36616 to
 * carry a value.
 */
package com.evtanix.component.wt.blocktrade.oem.trade

import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.android.util.StockMarketUtils
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.PositionsDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.oem.data.PositionsDetailOem
import com.evtanix.component.wt.blocktrade.oem.expand.request2
import com.evtanix.component.wt.blocktrade.oem.expand.withMarketStratification
import com.evtanix.component.wt.blocktrade.oem.expand.withRzrq
import com.evtanix.component.wt.blocktrade.trade.ITradeBuySaleDataSource
import com.evtanix.component.wt.blocktrade.trade.RequestData
import com.evtanix.component.wt.blocktrade.view.data.CanbuyModel
import com.evtanix.component.wt.blocktrade.view.data.TradeStockInfo
import com.evtanix.component.wt.lof.extension.toHxQueryModel
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * The only state is trimmedContent, so the stock query and the commit that follows it need the
 * same instance.
 */
class TradeBuySaleOEMDataSource @Inject constructor() : ITradeBuySaleDataSource {

    /**
     * Written by the reply to sendBusinessRequest and read by the next commit. It is cleared when
     * stock info is queried and then holds the last non-empty value for that query.
     */
    private var trimmedContent: String? = null

    override fun queryStockInfo(requestData: RequestData): Future<Result<TradeStockInfo>> {
        // Clearing here stops a value from an earlier stock going out with the next commit. The
        // field is refilled only when the follow-up request sent from submitStockInfo gets a
        // non-empty reply.
        trimmedContent = null
        // getFuture runs the lambda at once with a new completer, and the helper sets the result
        // later from its reply callback. If the lambda throws, getFuture fails the returned future
        // with that exception, which is how the RuntimeException cases in the helpers reach the
        // caller.
        return CallbackToFutureAdapter.getFuture { completer ->
            submitStockInfo(requestData, this, completer)
        }
    }

    /**
     * Although marked suspend, it returns the Future at once, and the caller still waits on the
     * Future for the result.
     */
    override suspend fun queryCanbuy(requestData: RequestData): Future<Result<CanbuyModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            submitCanBuy(requestData, completer)
        }
    }

    override fun commitOrder(requestData: RequestData): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            submitCommit(requestData, this, completer)
        }
    }

    /**
     * Revoking goes through submitConfirm, which sends request type 2028 with the withRzrq flag
     * and no stock or order parameters.
     */
    override fun revokeOrder(requestData: RequestData): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            submitConfirm(requestData, completer)
        }
    }

    /**
     * requestData.frameId must be set, because -1 makes the returned future fail.
     */
    override fun queryPositions(requestData: RequestData): Future<Result<PageModel<QueryData<PositionsDataBean>>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            submitChicang(requestData, this, completer)
        }
    }

    /**
     * The helpers live in the companion, so any helper that needs instance state takes the data
     * source as an explicit argument.
     */
    private companion object {

        private fun submitStockInfo(
            requestData: RequestData,
            dataSource: TradeBuySaleOEMDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<TradeStockInfo>>,
        ) {
            // The market id is sent as hex, so mMarket "17" becomes "11", while a null or
            // non-numeric value becomes "0". A missing stock code is sent as an empty string.
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2026)
                .addParam(2102, requestData.basicStockInfo?.mStockCode ?: "")
                .addParam(2167, Integer.toHexString(requestData.basicStockInfo?.mMarket?.toIntOrNull() ?: 0))
                .addParam(3019, requestData.mmlb)
                .addParam(2219, requestData.businessType)
                .addParam(3704, requestData.secuCode)
                .withRzrq(TextUtils.equals(requestData.remark, "xy"))
                .request2(completer, requestData.frameId, requestData.pageId) { struct ->
                    if (struct is StuffCtrlStruct) {
                        /**
                         * Only a control struct counts as success, and a text struct becomes the
                         * error message.
                         */
                        TradeStockInfoOEMImpl.create(struct).apply {
                            // The price step follows the number of decimals in lowerLimit: "10.25"
                            // gives "0.01", and a missing limit gives "1.0".
                            priceDecimal = dataSource.calcPriceUnit(lowerLimit ?: "")
                            completer.set(Result.success(data = this))
                            // This runs after the future is completed, so the caller can hold the
                            // stock info before trimmedContent is filled. holdingQuantity and
                            // marketCode go out as the ywlb and cmd values.
                            dataSource.sendBusinessRequest(requestData, holdingQuantity, marketCode)
                        }
                    } else if (struct is StuffTextStruct) {
                        completer.set(Result.error(errorMessage = struct.content))
                    }
                }
        }

        private fun submitCanBuy(
            requestData: RequestData,
            completer: CallbackToFutureAdapter.Completer<Result<CanbuyModel>>
        ) {
            // Only "B" and "S" are accepted. They map to 3877 and 3878, which go to request2 in
            // the slot where submitStockInfo passes frameId, and any other value throws before
            // anything is sent.
            val ctrlId = when (requestData.mmlb) {
                "B" -> {
                    3877
                }
                "S" -> {
                    3878
                }
                else -> {
                    throw RuntimeException("mmlb config error")
                }
            }
            // This request uses the same base parameters as the stock-info query, plus flagTwo
            // under 2127. withMarketStratification is switched on only for businessType "cjqrmr"
            // or "cjqrmc" and receives exchangeCode.
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2026)
                .addParam(2102, requestData.basicStockInfo?.mStockCode ?: "")
                .addParam(2127, requestData.flagTwo)
                .addParam(2167, Integer.toHexString(requestData.basicStockInfo?.mMarket?.toIntOrNull() ?: 0))
                .addParam(3019, requestData.mmlb)
                .addParam(2219, requestData.businessType)
                .addParam(3704, requestData.secuCode)
                .withRzrq(TextUtils.equals(requestData.remark, "xy"))
                .withMarketStratification(
                    TextUtils.equals("cjqrmr", requestData.businessType) || TextUtils.equals("cjqrmc", requestData.businessType),
                    requestData.exchangeCode
                )
                .request2(completer, ctrlId, 22400, null, true) { struct ->
                    struct.takeIf { it is StuffCtrlStruct }?.let {
                        (it as StuffCtrlStruct).let {
                            // The amount comes from control 36614, or empty if that is missing.
                            // The unit comes from control 35539, falling back to one of two fixed
                            // unit strings chosen by StockMarketUtils.isInCybMarketIds.
                            val result = CanbuyModel(
                                requestData.flagTwo,
                                it.getCtrlContent(36614) ?: "",
                                it.getCtrlContent(35539) ?: if (StockMarketUtils.isInCybMarketIds(requestData.basicStockInfo)) {
                                    "手"
                                } else {
                                    "股"
                                }
                            )
                            completer.set(Result.success(data = result))
                        }
                    }
                }
        }

        private fun submitCommit(
            requestData: RequestData,
            dataSource: TradeBuySaleOEMDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
        ) {
            val ctrlId = when (requestData.mmlb) {
                "B" -> {
                    3877
                }
                "S" -> {
                    3878
                }
                else -> {
                    throw RuntimeException("mmlb config error")
                }
            }
            // The commit is request type 2027 and carries trimmedContent under 36616. It is empty
            // when no follow-up reply has stored a value since the last stock-info query.
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2027)
                .addParam(2102, requestData.basicStockInfo?.mStockCode ?: "")
                .addParam(2127, requestData.flagTwo)
                .addParam(36615, requestData.flagThree)
                .addParam(3704, requestData.secuCode)
                .addParam(3019, requestData.mmlb)
                .addParam(2219, requestData.businessType)
                .addParam(36616, dataSource.trimmedContent ?: "")
                .apply {
                    // The four confirm-style business types send date, name, account, exchange,
                    // secuCode and channel from requestData instead of price and volume. Every
                    // other type sends orderPrice under 3691 and orderVolume under 3814.
                    if (requestData.businessType == "cjqrmr" || requestData.businessType == "cjqrmc"
                        || requestData.businessType == "pdcjqrmr" || requestData.businessType == "pdcjqrmc"
                    ) {
                        addParam(3812, requestData.dateText)
                            .addParam(3813, requestData.stockName)
                            .addParam(35334, requestData.accountCode)
                            .addParam(2021, requestData.exchangeCode)
                            .addParam(3704, requestData.secuCode)
                            .addParam(3705, requestData.channel)
                    }else {
                        addParam(3691, requestData.orderPrice)
                            .addParam(3814, requestData.orderVolume)
                    }
                    RequestData()
                }
                .withRzrq(TextUtils.equals(requestData.remark, "xy"))
                .request2(completer, ctrlId, 22400) {
                    // A text reply is the order outcome, so it is wrapped as success whatever its
                    // content, and MessageInfo.fromStruct decides what the message holds.
                    if (it is StuffTextStruct) {
                        completer.set(Result.success(data = MessageInfo.fromStruct(it, 2)))
                    }
                }
        }

        private fun submitConfirm(
            requestData: RequestData,
            completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
        ) {
            val ctrlId = when (requestData.mmlb) {
                "B" -> {
                    3877
                }
                "S" -> {
                    3878
                }
                else -> {
                    throw RuntimeException("mmlb config error")
                }
            }
            // No stock code or order parameters are added, so the request differs only by the id
            // chosen from mmlb and by the withRzrq flag.
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2028)
                .withRzrq(TextUtils.equals(requestData.remark, "xy"))
                .request2(completer, ctrlId, 22400){
                    if (it is StuffTextStruct) {
                        completer.set(Result.success(data = MessageInfo.fromStruct(it, 2)))
                    }
                }
        }

        private fun submitChicang(
            requestData: RequestData,
            dataSource: TradeBuySaleOEMDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<QueryData<PositionsDataBean>>>>
        ) {
            // This check runs before anything is sent, and the throw fails the future through
            // getFuture.
            if (requestData.frameId == -1) {
                throw RuntimeException("frameid not specified")
            }
            ConnectionHelper.newRequestParam()
                .withRzrq(TextUtils.equals(requestData.remark, "xy"))
                .request2(completer, requestData.frameId, 22401){ struct ->
                if (struct is StuffTableStruct) {
                    var positions = emptyList<QueryData<PositionsDataBean>>()
                    val application = Utils.getApp()
                    /**
                     * The header and id arrays are app string resources, passed with the table to
                     * toHxQueryModel.
                     */
                    val headers = Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_positions_query_headers)
                    val ids = Utils.getApp().resources.getStringArray(R.array.hx_wt_block_trade_positions_query_ids)
                    /**
                     * The row factory parses the whole table on every call and picks the entry at
                     * index. positions therefore ends up as the list from the last call, or stays
                     * empty if no row is built.
                     */
                    val model = struct.toHxQueryModel(application, headers, ids) { index, struct ->
                        Row().apply {
                            positions = dataSource.parsePositions(struct)
                            set("rowData", positions[index])
                        }
                    }

                    /**
                     * The page holds the parsed positions, with struct.row as its row count, and
                     * gets the query model attached.
                     */
                    val result = PageModel(positions, null, struct.row)
                    result.queryModel = model

                    completer.set(Result.success(data = result))
                }
            }
        }
    }

    /**
     * Nothing waits on this request; its only effect is through onStruct setting trimmedContent.
     */
    private fun sendBusinessRequest(requestData: RequestData, ywlb: String?, cmd: String?) {
        requestData.basicStockInfo?.run {
            // It is sent only for a non-blank stock code and when at least one of ywlb and cmd is
            // non-empty. Otherwise trimmedContent stays null from the earlier clear.
            if (!mStockCode.isNullOrBlank() && (!ywlb.isNullOrEmpty() || !cmd.isNullOrEmpty())) {
                // Unlike the other requests, mMarket is sent as stored rather than converted to
                // hex.
                val param = ConnectionHelper.newRequestParam()
                    .addParam(2102, mStockCode)
                    .addParam(2167, mMarket)
                    .addParam(36672, ywlb ?: "")
                    .addParam(36673, cmd ?: "")
                    .withRzrq(TextUtils.equals(requestData.remark, "xy"))
                // The reply carries the value kept in trimmedContent for the later commit
                ConnectionHelper.getRequestEmitter3().build()
                    .setFrameId(3877)
                    .setPageId(23540)
                    .setUrl(param.serialize())
                    .setFlagE(true)
                    .setInstanceId(ConnectionHelper.getQueueManagement3().add { struct -> onStruct(struct!!) })
                    .request()
            }
        }
    }

    // Smallest price step for the number of decimals in the given price
    private fun calcPriceUnit(stockPrice: String): String {
        // This counts the characters after the first dot, so "3.5" gives 1 and "12" gives 0.
        val len = if (stockPrice.indexOf(".") < 0) 0 else stockPrice.substring(stockPrice.indexOf(".") + 1).length
        // Each decimal divides by ten, so two decimals give 0.01. Double.toString switches to
        // exponent form below 0.001, so four decimals give "1.0E-4".
        var unit = 1.0
        for (i in 0 until len) {
            unit /= 10
        }
        return unit.toString()
    }

    private fun onStruct(struct: StuffBaseStruct) {
        // Only a non-empty control 23602 overwrites the stored value, so other replies keep
        // whatever is already there.
        if (struct is StuffCtrlStruct) {
            val content = struct.getCtrlContent(23602)
            if (!TextUtils.isEmpty(content)) {
                trimmedContent = content.trim()
            }
        }
    }

    /**
     * Builds one PositionsDetailOem per table row from ten column ids, read in the constructor's
     * argument order.
     */
    private fun parsePositions(table: StuffTableStruct): List<QueryData<PositionsDataBean>> {
        val result = arrayListOf<QueryData<PositionsDataBean>>()
        for (index in 0 until table.row) {
            PositionsDetailOem(
                getTableCell(table, 2103, index),
                getTableCell(table, 2102, index),
                getTableCell(table, 2167, index),
                getTableCell(table, 2125, index),
                getTableCell(table, 2147, index),
                getTableCell(table, 3616, index),
                getTableCell(table, 2122, index),
                getTableCell(table, 2124, index),
                getTableCell(table, 2117, index),
                getTableCell(table, 2121, index),
            ).also {
                result.add(it)
            }
        }
        return result
    }

    private fun getTableCell(table: StuffTableStruct, key: Int, column: Int): String {
        // The column parameter is used as the row index within the data for key. A missing column
        // or a null cell gives an empty string.
        val tableDta = table.getData(key)
        return tableDta?.get(column) ?: ""
    }

}
