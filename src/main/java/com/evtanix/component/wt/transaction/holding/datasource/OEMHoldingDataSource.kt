/*
 * Loads capital and position data by turning a callback-based request queue into Futures. Each
 * query registers a handler with QueueManagement to get an instance id, sends a request tagged
 * with that id through the HQ connection manager, and returns a Future that the handler completes
 * once a reply arrives. After completing, the handler removes its registration. Cancelling the
 * Future also removes it, so the id is released on either path. Capital replies are converted per
 * currency by CapitalInfoTableStructConvertor, while position replies are read row by row into
 * PositionInfo objects.
 */
package com.evtanix.component.wt.transaction.holding.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.oem.util.OEMCapitalUtils
import com.evtanix.component.wt.transaction.common.TransactionCommon
import com.evtanix.component.wt.transaction.common.applyBjsSessionParam
import com.evtanix.component.wt.transaction.common.enums.ModuleType
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.CapitalInfoTableStructConvertor
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject

open class OEMHoldingDataSource @Inject constructor() : IHoldingDataSource {

    /**
     * requestPositions reads this through the instance passed to it, so a subclass that overrides
     * it changes the session parameters sent with the position request.
     */
    open val moduleType: ModuleType = ModuleType.PT

    /**
     * The Future gets an error Result when the currency has no request mapping or the reply is not
     * a table. Otherwise it gets the converted capital info, which may itself be null.
     */
    override fun queryStandardAsset(currencyType: CurrencyType): Future<Result<AbsCapitalInfo?>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestCapitalInfo(currencyType, completer)
        }
    }

    /**
     * The request and its handler receive this instance so they can read moduleType and call
     * parsePercent and joinMarketCode.
     */
    override fun queryPositions(): Future<Result<List<PositionInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestPositions(this, completer)
        }
    }

    /**
     * Null parts are concatenated as the text "null", so market "A" with code "123" gives
     * "A[123]", and a null market gives "null[123]".
     */
    fun joinMarketCode(bigMarket: String?, stockCode: String?): String {
        return bigMarket + "[" + stockCode + "]"
    }

    /**
     * Every percent sign is stripped before parsing, so "12.5%" gives 12.5 rather than 0.125. Null
     * or unparsable text gives null.
     */
    fun parsePercent(percentStr: String?): Double? {
        if (percentStr != null && percentStr.contains("%")) {
            return percentStr.replace("%", "").toDoubleOrNull()
        } else return percentStr?.toDoubleOrNull()
    }

    companion object {
        /**
         * The return value becomes the result of the getFuture lambda: Unit when a request is
         * sent, or the Boolean from completer.set on the error path.
         */
        private fun requestCapitalInfo(
            currencyType: CurrencyType,
            completer: CallbackToFutureAdapter.Completer<Result<AbsCapitalInfo?>>
        ): Any {
            // The handler is registered before the currency is checked, so the unmapped-currency
            // branch below has to remove the registration again.
            val instanceId = QueueManagement.getInstance().register { struct: StuffBaseStruct ->
                onCapitalResponse(currencyType, completer, struct)
            }
            // A requestType of -1 marks a currency with no request. Only CNY, USD and HKD get a
            // frame id and request text.
            var requestType = -1
            var sn = ""
            when (currencyType) {
                CurrencyType.CNY -> {
                    requestType = 2605
                    sn = "reqctrl=2012"
                }
                CurrencyType.USD -> {
                    requestType = 2628
                    sn = "reqctrl=2013"
                }
                CurrencyType.HKD -> {
                    requestType = 2629
                    sn = "reqctrl=2014"
                }
                else -> {
                }
            }
            return if (requestType >= 0) {
                ConnectionHelper
                    .getHqConnectionManager()
                    .build()
                    .frameId(requestType)
                    .requestText(sn)
                    .needLogin(true)
                    .showLoading(false)
                    .pageId(1807)
                    .instanceId(instanceId)
                    .request()
                // Cancelling the Future removes the queue registration through
                // cancelCapitalRequest, which runs on the shared cancel executor.
                completer.addCancellationListener(
                    {
                        cancelCapitalRequest(instanceId)
                    },
                    TransactionCommon.scopeCancelExecutor
                )
                Unit
            } else {
                // For an unmapped currency, the registration is undone and the Future completes at
                // once with an error, without sending anything.
                cancelCapitalRequest(instanceId)
                completer.set(Result.error())
            }
        }

        private fun cancelCapitalRequest(instanceId: Int) {
            QueueManagement.getInstance().remove(instanceId)
        }

        /**
         * A table reply is converted for the currency that was requested. A text reply's content
         * becomes the error message, and any other reply type gets a fixed failure message. The
         * registration is removed afterwards, using the id the reply carries.
         */
        private fun onCapitalResponse(
            currencyType: CurrencyType,
            completer: CallbackToFutureAdapter.Completer<Result<AbsCapitalInfo?>>,
            struct: StuffBaseStruct
        ) {
            if (struct is StuffTableStruct) {
                val convertor = CapitalInfoTableStructConvertor(currencyType)
                val capitalInfo = convertor.convert(struct)
                completer.set(Result.success(data = capitalInfo))
            } else if (struct is StuffTextStruct) {
                completer.set(Result.error(errorMessage = struct.content))
            } else {
                completer.set(Result.error(errorMessage = "查询资产信息失败"))
            }
            QueueManagement.getInstance().remove(struct.instanceId)
        }

        /**
         * Unlike requestCapitalInfo, this always sends a request, so it has no path that completes
         * early with an error.
         */
        private fun requestPositions(
            dataSource: OEMHoldingDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<List<PositionInfo>>>
        ) {
            val instanceId = QueueManagement.getInstance()
                .register { struct: StuffBaseStruct ->
                    onPositionResponse(completer, dataSource, struct)
                }
            // The session parameters depend on the data source's moduleType and are serialized
            // into the request text.
            val param = RequestParam().applyBjsSessionParam(dataSource.moduleType)
            val suParam: String = param.serialize()
            ConnectionHelper
                .getHqConnectionManager()
                .build()
                .frameId(2601)
                .requestText(suParam)
                .needLogin(true)
                .showLoading(false)
                .pageId(1808)
                .instanceId(instanceId)
                .request()
            // On cancellation only the queue registration for this id is removed.
            completer.addCancellationListener(
                {
                    cancelPositionRequest(instanceId)
                },
                TransactionCommon.scopeCancelExecutor
            )
        }

        private fun onPositionResponse(
            completer: CallbackToFutureAdapter.Completer<Result<List<PositionInfo>>>,
            dataSource: OEMHoldingDataSource,
            struct: StuffBaseStruct
        ) {
            // An error text completes as an error. Any other non-table reply completes as success
            // with an empty list.
            val infoArrayList: MutableList<PositionInfo> = mutableListOf()
            // Row i is read from column arrays keyed by field id. When a column or row is missing,
            // or the value does not parse, the field keeps PositionInfo's own value, or whatever
            // property follows the elvis.
            if (struct is StuffTableStruct) {
                for (i in 0 until struct.row) {
                    val info = PositionInfo()
                    info.stockCode = struct.getData(2102)?.getOrNull(i) ?: info.stockCode
                    info.stockName = struct.getData(2103)?.getOrNull(i) ?: info.stockName
                    // A missing market column is passed as empty text. symbolCode is derived from
                    // market below, and tradeTag from symbolCode and stockCode, so these
                    // assignments must stay in this order.
                    info.market = OEMCapitalUtils.findTradeMarketType(
                        struct.getData(2167)
                            ?.getOrNull(i) ?: ""
                    )
                    info.openAndPrev =
                        struct.getData(2125)
                            ?.getOrNull(i)?.toDoubleOrNull() ?: info.openPrice
                    info.lastAndCost =
                        struct.getData(2147)
                            ?.getOrNull(i)?.toDoubleOrNull() ?: info.costValue
                    // This column may carry a percent sign. For example, "3.2%" becomes 3.2
                    // through parsePercent.
                    info.latestAndToday =
                        dataSource.parsePercent(
                            struct.getData(3616)?.getOrNull(i)
                        )
                            ?: info.latestValue
                    info.dailyRatio =
                        struct.getData(2117)?.getOrNull(i)
                            ?.toDoubleOrNull() ?: info.dailyChange2
                    info.lossValue = struct.getData(2121)?.getOrNull(i)
                        ?.toDoubleOrNull() ?: info.lossValue
                    info.marketPrice = struct.getData(2122)?.getOrNull(i)
                        ?.toDoubleOrNull() ?: info.marketPrice
                    info.averageCost = struct.getData(2234)?.getOrNull(i)
                        ?.toDoubleOrNull() ?: info.averageCost
                    info.positionAndMarket =
                        struct.getData(2124)?.getOrNull(i)
                            ?.toDoubleOrNull() ?: info.marketValue
                    info.symbolCode =
                        StockMarketConverter.toMarketCode(info.market).toString()
                    info.tradeTag = dataSource.joinMarketCode(info.symbolCode, info.stockCode)
                    // The stockholder field id comes from an integer resource and is read for each
                    // row. If it is -1, accountType keeps its default value.
                    val positionStockholderFieldId =
                        Utils.getContext().resources.getInteger(R.integer.wt_capital_oem_position_stockholder_field_id)
                    if (positionStockholderFieldId != -1) {
                        info.accountType =
                            struct.getData(positionStockholderFieldId)?.getOrNull(i) ?: ""
                    }
                    infoArrayList.add(info)
                }
            }
            // This check is independent of the table branch above, so a text reply completes as an
            // error with no rows read.
            if (struct is StuffTextStruct) {
                completer.set(Result.error(errorMessage = struct.content))
            } else {
                completer.set(Result.success(data = infoArrayList))
            }
            // The registration is removed by the reply's instance id whether the Future succeeded
            // or failed.
            QueueManagement.getInstance().remove(struct.instanceId)
        }

        /**
         * Like cancelCapitalRequest, this only removes the queue registration for the given id.
         */
        private fun cancelPositionRequest(instanceId: Int) {
            QueueManagement.getInstance().remove(instanceId)
        }

    }
}
