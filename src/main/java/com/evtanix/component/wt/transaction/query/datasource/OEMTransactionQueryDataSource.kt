/*
 * Turns trade-query calls into futures of Result objects. Each query builds a RequestParam text,
 * registers a response callback with ConnectionHelper.queueManagement3 to get a serial number, and
 * sends the request through requestEmitter3 with that serial as instance id. It completes the
 * future when a response struct arrives. Most handlers map a table struct to a page model, query
 * model or list, a text struct to an error carrying its message, and any other type to a no-data
 * or network failure; the delivery-order detail handler accepts only a control struct. After a
 * response, and on cancellation, the serial is removed from QueueManagement.getInstance().
 * Resource flags and arrays read through the Application choose between configured dynamic columns
 * and the fixed convertor factories.
 */
package com.evtanix.component.wt.transaction.query.datasource

import android.app.Application
import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.toConfiguredQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.capital.oem.util.OEMCapitalUtils
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.common.PageId
import com.evtanix.component.wt.transaction.common.PageModelForQuery
import com.evtanix.component.wt.transaction.common.RequestVersion
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.common.StructTableUtil
import com.evtanix.component.wt.transaction.common.TableStructListConvertor
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.TransactionCommon
import com.evtanix.component.wt.transaction.common.applyBjsModeParam
import com.evtanix.component.wt.transaction.common.applyBjsSessionParam
import com.evtanix.component.wt.transaction.common.applyQueryParam
import com.evtanix.component.wt.transaction.common.setTimeRange
import com.evtanix.component.wt.transaction.common.toPageModelForQueryResult
import com.evtanix.component.wt.transaction.common.toPageModelResult
import com.evtanix.component.wt.transaction.common.toPageModelResultWithConfig
import com.evtanix.component.wt.transaction.common.toPageModelResultWithFactory
import com.evtanix.component.wt.transaction.common.enums.ModuleType
import com.evtanix.component.wt.transaction.common.extension.networkFailure
import com.evtanix.component.wt.transaction.common.extension.noDataFailure
import com.evtanix.component.wt.transaction.common.popupWindow.HistoryTransactionFilterBoard
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBeanTableConvertorFactory
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrder
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBeanTableConvertorFactory
import com.evtanix.component.wt.transaction.query.datasource.bean.DeliveryOrderDetailExtraInfo
import com.evtanix.component.wt.transaction.query.datasource.bean.OEMCommissionBeanStructListConvertor
import com.evtanix.component.wt.transaction.query.datasource.bean.OEMFilterDeliveryOrder
import com.evtanix.component.wt.transaction.query.datasource.bean.OEMFundDetailBean
import com.evtanix.component.wt.transaction.query.datasource.bean.OEMOrderInfoStructListConvertor
import com.evtanix.component.wt.transaction.query.datasource.bean.OEMTransactionBeanStructListConvertor
import com.evtanix.component.wt.transaction.query.datasource.bean.OEMTransactionFilterBean
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.StringUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Future
import javax.inject.Inject

// Response 主要在这里从 StuffBaseStruct 转换为 Result
open class OEMTransactionQueryDataSource @Inject constructor(
    private val capitalService: ICapitalService,
    private val application: Application
) : ITransactionQueryDataSource {

    /**
     * Read only when a request is built, never in the constructor, so a subclass override is what
     * reaches applyBjsModeParam or applyBjsSessionParam in the transaction, commission and
     * order-info requests that apply them.
     */
    open val moduleType: ModuleType = ModuleType.PT

    /**
     * Shared yyyyMMdd formatter in a fixed ASCII-digit locale; isToday compares its output for the current
     * date against the digits of a caller's string, so both sides must come out as eight digits.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    /**
     * Requests transactions between startTime and endTime. A table response becomes a PageModel
     * either through resource-configured dynamic columns or through the fixed transaction
     * convertor factory; a boolean resource picks the path on each response.
     */
    override fun queryTransactionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
    ): Future<Result<PageModel<AbsTransactionBean>>> {
        // Runs only when the future is cancelled. It removes the request's serial from
        // QueueManagement.getInstance(), the same removal the handler does after a response.
        fun cancelTransactionRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleTransactionStruct(
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsTransactionBean>>>,
            struct: StuffBaseStruct
        ) {
            // The struct type decides the outcome. A table is data, a text struct is a server
            // message turned into an error through toErrorResult, and any other type gives a
            // no-data failure with TextConstant.noDataText.
            when (struct) {
                is StuffTableStruct -> {
                    // The convertor gets false here, while queryTransactionPage passes true. The
                    // one instance serves whichever branch below is taken.
                    val convertor = OEMTransactionBeanStructListConvertor(false)
                    completer.set(
                        if (application.resources.getBoolean(R.bool.hx_wt_transaction_history_transaction_query_dynamic_column)) {
                            // In the configured path the block takes the head line separator,
                            // header ids, cell filter ids and replacement heads from resource
                            // arrays. cellFormatter stores each converted row object under the key
                            // rowData.
                            struct.toPageModelResultWithConfig(application, convertor) {
                                lineSeparator = application.resources.getString(R.string.hx_wt_transaction_history_transaction_query_head_lineSeparator)
                                headers = application.resources.getStringArray(R.array.hx_wt_transaction_history_transaction_query_column_ids).toList()
                                cells = application.resources.getStringArray(R.array.hx_wt_transaction_history_transaction_query_column_filter_ids).asList()
                                columns = application.resources.getStringArray(R.array.hx_wt_transaction_history_transaction_query_replace_heads).asList()
                                cellFormatter = { row, _, data ->
                                    row["rowData"] = data
                                }
                            }
                        } else {
                            // Factory path: the list convertor builds the beans and
                            // AbsTransactionBeanTableConvertorFactory supplies the table layout.
                            struct.toPageModelResultWithFactory(
                                convertor,
                                AbsTransactionBeanTableConvertorFactory()
                            )
                        }
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            // The serial is removed after completer.set, whichever branch ran, so the result is
            // already delivered when the registration goes.
            QueueManagement.getInstance().remove(struct.instanceId)
        }

        // getFuture runs this block at once. The registration comes first so its serial exists
        // before the request is sent and can be given as instanceId; the registered callback is
        // what later completes the returned future.
        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleTransactionStruct(completer, struct)
            }
            // The builder steps add the control request type, the date range, the mode parameter
            // for moduleType and the caller's query parameters, in that order, before serialize
            // produces the request text.
            val text = RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, "4223")
                .setTimeRange(startTime, endTime)
                .applyBjsModeParam(moduleType)
                .applyQueryParam(requestParam, maxRequestCountWhenUnSupport = 400)
                .serialize()
            // Frame 2611 with page 20509 is the same pairing queryTransactionPageBySymbol and
            // queryHistoryTransactionFilter send. tradeRequest(true) is set on every request in
            // this class.
            ConnectionHelper.requestEmitter3.build()
                .frameId(2611)
                .pageId(20509)
                .requestText(text)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()
            // The listener runs on TransactionCommon.scopeCancelExecutor and only if the future is
            // cancelled.
            completer.addCancellationListener({ cancelTransactionRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Default transaction page. Unlike the date query it sends no request type or time range, and
     * each table response also pushes parsed trade reports to the capital service before the page
     * result is built.
     */
    override fun queryTransactionPage(requestParam: QueryRequestParam): Future<Result<PageModel<AbsTransactionBean>>> {
        // Applies only to table responses. Text and other structs pass through without touching
        // the capital service.
        val oemResultHandler: (StuffBaseStruct) -> Unit = { struct ->
            if (struct is StuffTableStruct) {
                /**
                 * OEMCapitalUtils.parseTradeReports reads the response table and updateTradeReport
                 * receives the parsed reports.
                 */
                capitalService.updateTradeReport(OEMCapitalUtils.parseTradeReports(struct))
            }
        }

        fun cancelDefaultTransactionRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleDefaultTransactionStruct(
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsTransactionBean>>>,
            struct: StuffBaseStruct
        ) {
            // Called before the when, so the capital service is updated from the same table before
            // the completer hands the page to the caller.
            oemResultHandler.invoke(struct)
            when (struct) {
                is StuffTableStruct -> {
                    // Only the factory path exists here. No resource flag selects dynamic columns
                    // for this query.
                    completer.set(
                        struct.toPageModelResultWithFactory(
                            OEMTransactionBeanStructListConvertor(true),
                            AbsTransactionBeanTableConvertorFactory()
                        )
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleDefaultTransactionStruct(completer, struct)
            }
            // supportPageLoad selects the page. It is 20508 when true and 1810 when false, while
            // the frame stays 2609.
            val requestPageId = if (requestParam.supportPageLoad) 20508 else 1810

            // Only query parameters and the session parameter for moduleType are sent. The date
            // queries apply the mode parameter instead.
            val text = RequestParam()
                .applyQueryParam(requestParam)
                .applyBjsSessionParam(moduleType)
                .serialize()
            ConnectionHelper.requestEmitter3.build()
                .frameId(2609)
                .pageId(requestPageId)
                .requestText(text)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()
            completer.addCancellationListener({ cancelDefaultTransactionRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Looks up one symbol's transactions over a fixed window ending today. Sending, parsing and
     * cancellation are left to queryTable.
     */
    override fun queryTransactionPageBySymbol(
        symbol: String,
        tradeMarket: TradeMarketType,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsTransactionBean>>> {
        // 查询近 180 天的成交
        val startDate = DateUtil.formatTimestamp(System.currentTimeMillis() - 86400 * 1000 * 180L, "yyyyMMdd")
        // The start date above is now minus 86400 * 1000 * 180L milliseconds. 86400 * 1000 =
        // 86,400,000 still fits in Int, and the L on 180 makes the product the Long 15,552,000,000
        // ms, 180 days. Both dates are yyyyMMdd strings; if formatting returns null, the !! below
        // throws a NullPointerException.
        val endDate = DateUtil.formatNow("yyyyMMdd")
        // RequestVersion.applyVersion wraps the base parameters before the query parameters are
        // added. The symbol filter is the symbol and market value joined by an underscore, so code
        // A in market 1 is sent as A_1.
        val text = RequestVersion.applyVersion(
            RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, "4223")
                .setTimeRange(startDate!!, endDate!!)
        )
            .applyQueryParam(requestParam)
            .addParam(2023, "${symbol}_${tradeMarket.value}")
            .serialize()
        // No hook is passed, so queryTable's default no-op runs. The table goes through
        // toPageModelResult, with no dynamic-column option.
        return queryTable(
            2611,
            20509,
            text,
            OEMTransactionBeanStructListConvertor(false)
        )
    }

    /**
     * History query narrowed by optional stock beans. The request text is built once, before the
     * future exists, from the arguments given at call time.
     */
    override fun queryHistoryTransactionFilter(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        stockBeans: List<HistoryTransactionFilterBoard.StockBean>?,
    ): Future<Result<PageModelForQuery<AbsTransactionBean>>> {
        // Cancellation removes the serial from QueueManagement.getInstance(), as the handler does
        // after a response.
        fun cancelTransactionRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleTransactionStruct(
            completer: CallbackToFutureAdapter.Completer<Result<PageModelForQuery<AbsTransactionBean>>>,
            struct: StuffBaseStruct
        ) {
            when (struct) {
                is StuffTableStruct -> {
                    // The table becomes a PageModelForQuery whose rows are built as
                    // OEMTransactionFilterBean from each row map. The list 2167, 4001 is passed to
                    // toPageModelForQueryResult as it stands.
                    completer.set(
                        Result.success(
                            data = struct.toPageModelForQueryResult(
                                application,
                                listOf(2167, 4001)
                            ) { map ->
                                OEMTransactionFilterBean(map)
                            }
                        )
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        val requestParams = RequestVersion.applyVersion(
            RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, "4223")
                .setTimeRange(startTime, endTime)
        )
            .applyQueryParam(requestParam, maxRequestCountWhenUnSupport = 400)
        // A null or empty list adds no stock filter. Otherwise each bean becomes
        // stockCode_marketCode and the entries are joined with semicolons, so beans (A,1) and
        // (B,2) give A_1;B_2.
        stockBeans?.takeIf { it.isNotEmpty() }?.let {
            val data = StringUtils.joinWithSeparator(it.map { bean -> "${bean.stockCode}_${bean.marketCode}" }.toTypedArray(), ";")
            requestParams.addParam(2023, data)
        }
        // Serialized outside the future block, so later changes to the stock list do not alter the
        // request.
        val text = requestParams.serialize()

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleTransactionStruct(completer, struct)
            }
            ConnectionHelper.requestEmitter3.build()
                .frameId(2611)
                .pageId(20509)
                .requestText(text)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()
            completer.addCancellationListener({ cancelTransactionRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Queries delivery-order rows in a time range, optionally for one stock, as an HXQueryModel
     * whose layout comes from the deliver-order resource arrays.
     */
    override fun queryStockModel(
        stockCode: String?,
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        fun cancelTransactionDetailRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleTransactionDetailModelStruct(
            completer: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>,
            struct: StuffBaseStruct
        ) {
            when (struct) {
                is StuffTableStruct -> {
                    // One resource array gives the column ids to merge and a second gives their
                    // title overrides. A boolean resource sets appendRemaining, and merged texts
                    // are joined with a newline.
                    val configTableDataId = application.resources.getStringArray(R.array.hx_wt_transaction_deliver_order_filter_query_table_id_config)
                    val idNameConfig = application.resources.getStringArray(R.array.hx_wt_transaction_deliver_order_filter_query_table_id_name_config)
                    val hxQueryModel = struct.toConfiguredQueryModel(application) {
                        appendRemaining = application.resources.getBoolean(R.bool.hx_wt_transaction_deliver_order_filter_query_table_is_dynamic_head)
                        mergeColumns = configTableDataId.toList()
                        separator = "\n"
                        titleOverrides = idNameConfig.toList()
                        // Each row gets an OEMFilterDeliveryOrder built from that row's string
                        // map, stored under rowData next to the display columns.
                        rowInitializer = { row, index ->
                            row["rowData"] = OEMFilterDeliveryOrder(StructTableUtil.toStringMap(struct, index))
                        }
                    }
                    completer.set(Result.success(data = hxQueryModel))
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    // Here, and in queryModelByRange, an unexpected struct type reports a network
                    // failure instead of no data.
                    completer.set(Result.networkFailure())
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleTransactionDetailModelStruct(completer, struct)
            }
            // Control type 2032 with the range and query parameters. Parameter 2102 is added below
            // only when stockCode is neither null nor empty.
            val requestParams = RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2032)
                .setTimeRange(startTime, endTime)
                .applyQueryParam(requestParam)
            stockCode?.takeIf { it.isNotEmpty() }?.let { requestParams.addParam(2102, it) }
            val text = requestParams.serialize()
            ConnectionHelper.requestEmitter3.build()
                .frameId(2685)
                .pageId(20119)
                .instanceId(queueRequestSerialNo)
                .requestText(text)
                .tradeRequest(true)
                .request()
            completer.addCancellationListener({ cancelTransactionDetailRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Compares today's yyyyMMdd string with the digits of time, so separators make no difference:
     * a date written with dashes or slashes matches when its eight digits equal today's. Any extra
     * digit, such as a time part, makes the comparison fail.
     */
    fun isToday(time: String): Boolean {
        val format = dateFormat.format(Date())
        val time = stripNonDigits(time)
        return TextUtils.equals(
            format,
            time
        )
    }

    /**
     * \D* matches runs of non-digits, and also empty positions, which replacing with nothing
     * leaves unchanged. Only digits survive, so 12:34 becomes 1234.
     */
    fun stripNonDigits(input: String): String {
        val regex = Regex("\\D*")
        return regex.replace(input, "")
    }

    /**
     * Commission counterpart of queryTransactionPage, without any capital-service side effect. A
     * table response always goes through the commission factory.
     */
    override fun queryCommissionPage(requestParam: QueryRequestParam): Future<Result<PageModel<AbsCommissionBean>>> {
        fun cancelDefaultCommissionRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleDefaultCommissionStruct(
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsCommissionBean>>>,
            struct: StuffBaseStruct
        ) {
            when (struct) {
                is StuffTableStruct -> {
                    completer.set(
                        struct.toPageModelResultWithFactory(
                            OEMCommissionBeanStructListConvertor(true),
                            AbsCommissionBeanTableConvertorFactory()
                        )
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleDefaultCommissionStruct(completer, struct)
            }
            // Page 20506 when supportPageLoad is true, 1811 otherwise, both sent on frame 2610.
            val requestPageId = if (requestParam.supportPageLoad) 20506 else 1811
            val text = RequestParam()
                .applyQueryParam(requestParam)
                .applyBjsSessionParam(moduleType)
                .serialize()

            ConnectionHelper.requestEmitter3.build()
                .frameId(2610)
                .pageId(requestPageId)
                .requestText(text)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()

            completer.addCancellationListener({ cancelDefaultCommissionRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Fetches the order list as plain beans, not a page model. The page id comes from
     * PageId.getWithdrawalQueryPageId() at the moment the request is sent.
     */
    override fun queryOrderInfoList(): Future<Result<List<AbsOrderInfoBean>>> {
        fun cancelOrderInfoRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleOrderInfoStruct(
            completer: CallbackToFutureAdapter.Completer<Result<List<AbsOrderInfoBean>>>,
            struct: StuffBaseStruct
        ) {
            when (struct) {
                is StuffTableStruct -> {
                    // OEMOrderInfoStructListConvertor turns the table into the list in one call,
                    // and the list is wrapped in a success Result.
                    completer.set(
                        Result.success(
                            data = OEMOrderInfoStructListConvertor().convertList(struct)
                        )
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleOrderInfoStruct(completer, struct)
            }
            // applyVersion wraps a parameter set holding only the mode parameter. No time range or
            // query parameters are sent.
            val text = RequestVersion.applyVersion(
                RequestParam()
                    .applyBjsModeParam(moduleType)
            )
                .serialize()

            ConnectionHelper.requestEmitter3.build()
                .frameId(2683)
                .pageId(PageId.getWithdrawalQueryPageId())
                .requestText(text)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()
            completer.addCancellationListener({ cancelOrderInfoRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Only a control struct counts as success. Any other response type completes with a plain
     * error. The handler removes the registration once a response is handled, as cancellation also does.
     */
    override fun queryDeliveryOrderDetail(deliveryOrder: AbsDeliveryOrder): Future<Result<DeliveryOrderDetailExtraInfo>> {
        fun cancelOrderRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleDeliveryOrderDetailStruct(completer: CallbackToFutureAdapter.Completer<Result<DeliveryOrderDetailExtraInfo>>,
                                            struct: StuffBaseStruct) {
            when(struct) {
                is StuffCtrlStruct -> {
                    val contentTable = struct.contentTable
                    // contentTable may be null. Null or empty gives an immutable empty map;
                    // otherwise its entries are copied into a new LinkedHashMap, which keeps them
                    // in the order the source map yields them.
                    val singleContent: Map<Int, String> = if (!contentTable.isNullOrEmpty()) {
                        LinkedHashMap<Int, String>().apply { putAll(contentTable) }
                    } else {
                        emptyMap()
                    }

                    // getCtrlContent reads control ids 2024 and 3704. They are passed, in that
                    // order and followed by the copied map, to DeliveryOrderDetailExtraInfo.
                    completer.set(
                        Result.success(
                            data = DeliveryOrderDetailExtraInfo(
                                struct.getCtrlContent(2024),
                                struct.getCtrlContent(3704),
                                singleContent
                            )
                        )
                    )
                }

                else -> completer.set(Result.error())
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleDeliveryOrderDetailStruct(completer, struct)
            }
            // The order is identified by its trade date, order number and stock code. No request
            // type, time range or query parameters are set.
            val text = RequestParam()
                .addParam(2135, deliveryOrder.tradeDate)
                .addParam(2139, deliveryOrder.orderNo)
                .addParam(2102, deliveryOrder.stockCode)
                .serialize()

            // Frame 2685, the same frame the query-model requests use, but with page 20666.
            ConnectionHelper.requestEmitter3.build()
                .frameId(2685)
                .pageId(20666)
                .instanceId(queueRequestSerialNo)
                .requestText(text)
                .tradeRequest(true)
                .request()

            completer.addCancellationListener({ cancelOrderRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Same frame 2685, page 20119 and control type 2032 as queryStockModel, but with no stock
     * filter and no builder block for the query model.
     */
    override fun queryModelByRange(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        fun cancelFundPositionRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleFundPositionStruct(
            completer: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>,
            struct: StuffBaseStruct
        ) {
            when (struct) {
                is StuffTableStruct -> {
                    // No builder block is given, unlike queryStockModel and queryModelByDate, so
                    // no rowInitializer is set for the rows.
                    completer.set(
                        Result.success(data = struct.toConfiguredQueryModel(application))
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.networkFailure()
                    )
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleFundPositionStruct(completer, struct)
            }
            val text = RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2032)
                .setTimeRange(startTime, endTime)
                .applyQueryParam(requestParam)
                .serialize()

            ConnectionHelper.requestEmitter3.build()
                .frameId(2685)
                .pageId(20119)
                .instanceId(queueRequestSerialNo)
                .requestText(text)
                .tradeRequest(true)
                .request()

            completer.addCancellationListener({ cancelFundPositionRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Fetches a date range as PageModelForQuery<Any> on frame 2604, page 20504. The request text
     * is built from the control type and time range alone.
     */
    override fun queryPagedObjectsByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModelForQuery<Any>>> {
        fun cancelFundDetailRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleFundDetailStruct(
            completer: CallbackToFutureAdapter.Completer<Result<PageModelForQuery<Any>>>,
            struct: StuffBaseStruct
        ) {
            when (struct) {
                is StuffTableStruct -> {
                    // With only application passed, the rows take whatever form
                    // toPageModelForQueryResult builds by itself; no row factory is given.
                    completer.set(
                        Result.success(data = struct.toPageModelForQueryResult(application))
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleFundDetailStruct(completer, struct)
            }
            val text = RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 2032)
                .setTimeRange(startTime, endTime)
                .serialize()

            ConnectionHelper.requestEmitter3.build()
                .frameId(2604)
                .pageId(20504)
                .requestText(text)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()

            completer.addCancellationListener({ cancelFundDetailRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Builds a query model whose rows each carry an OEMFundDetailBean under rowData. The time
     * range is sent only when the dates are not both today.
     */
    override fun queryModelByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        fun cancelFundDetailModelRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleFundDetailModelStruct(
            completer: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>,
            struct: StuffBaseStruct
        ) {
            when (struct) {
                is StuffTableStruct -> {
                    completer.set(
                        Result.success(data = struct.toConfiguredQueryModel(application) {
                            // The bean is built from the string map of the same row index the
                            // model is filling.
                            rowInitializer = { row, index ->
                                row["rowData"] = OEMFundDetailBean(StructTableUtil.toStringMap(struct, index))
                            }
                        })
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleFundDetailModelStruct(completer, struct)
            }
            val requestParams = RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, "2032")
                .applyQueryParam(requestParam, maxRequestCountWhenUnSupport = 400)
            // 起止日期都是今天时不带日期范围
            if (!isToday(stripNonDigits(startTime)) || !isToday(stripNonDigits(endTime))) {
                requestParams.setTimeRange(startTime, endTime)
            }
            val text = requestParams.serialize()

            // Frame 2611 is shared with the transaction queries, but page 20113 appears nowhere
            // else in this class.
            ConnectionHelper.requestEmitter3.build()
                .frameId(2611)
                .pageId(20113)
                .requestText(text)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()

            completer.addCancellationListener({ cancelFundDetailModelRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Commission counterpart of queryTransactionPageByDate: control type 2025 on frame 2612, page
     * 20507. The commission resource flag and arrays choose the dynamic-column path.
     */
    override fun queryCommissionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsCommissionBean>>> {
        fun cancelCommissionRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleCommissionStruct(
            completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsCommissionBean>>>,
            struct: StuffBaseStruct
        ) {
            when (struct) {
                is StuffTableStruct -> {
                    // The same configured-or-factory choice as the transaction date query, driven
                    // by the commission resources and the commission factory.
                    val convertor = OEMCommissionBeanStructListConvertor(false)
                    completer.set(
                        if (application.resources.getBoolean(R.bool.hx_wt_transaction_history_commission_query_dynamic_column)) {
                            struct.toPageModelResultWithConfig(
                                application,
                                convertor
                            ) {
                                lineSeparator = application.resources.getString(R.string.hx_wt_transaction_history_commission_query_head_lineSeparator)
                                headers = application.resources.getStringArray(R.array.hx_wt_transaction_history_commission_query_column_ids).toList()
                                cells = application.resources.getStringArray(R.array.hx_wt_transaction_history_commission_query_column_filter_ids).asList()
                                columns = application.resources.getStringArray(R.array.hx_wt_transaction_history_commission_query_replace_heads).asList()
                                cellFormatter = { row, _, data ->
                                    row["rowData"] = data
                                }
                            }
                        } else {
                            struct.toPageModelResultWithFactory(
                                convertor,
                                AbsCommissionBeanTableConvertorFactory()
                            )
                        }
                    )
                }

                is StuffTextStruct -> {
                    completer.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    completer.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { completer ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleCommissionStruct(completer, struct)
            }
            // The query parameters are applied before the mode parameter here, the reverse of the
            // order in queryTransactionPageByDate.
            val text = RequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, "2025")
                .setTimeRange(startTime, endTime)
                .applyQueryParam(requestParam, maxRequestCountWhenUnSupport = 400)
                .applyBjsModeParam(moduleType)
                .serialize()

            ConnectionHelper.requestEmitter3.build()
                .frameId(2612)
                .pageId(20507)
                .requestText(text)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()

            completer.addCancellationListener({ cancelCommissionRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Header names of the commission convertor factory, taken from a new factory on each read.
     */
    override val typeOptions: List<String> get() {
        return AbsCommissionBeanTableConvertorFactory().getHeaderNames().asList()
    }

    /**
     * With the commission dynamic-column flag set, the names come from the commission default-head
     * resource array. Otherwise they come from the commission factory, the same list typeOptions
     * returns.
     */
    override val statusOptions: List<String> get() {
        return if (application.resources.getBoolean(R.bool.hx_wt_transaction_history_commission_query_dynamic_column)) {
            application.resources.getStringArray(R.array.hx_wt_transaction_history_commission_query_default_head_name).asList()
        } else {
            AbsCommissionBeanTableConvertorFactory().getHeaderNames().asList()
        }
    }

    /**
     * Header names of the transaction convertor factory, taken from a new factory on each read.
     */
    override val marketOptions: List<String> get() {
        return AbsTransactionBeanTableConvertorFactory().getHeaderNames().asList()
    }

    /**
     * Reads the same commission dynamic-column flag as statusOptions. When it is set, the
     * transaction default-head resource array is returned; otherwise the same list as
     * marketOptions.
     */
    override val accountOptions: List<String> get() {
        return if (application.resources.getBoolean(R.bool.hx_wt_transaction_history_commission_query_dynamic_column)) {
            application.resources.getStringArray(R.array.hx_wt_transaction_history_transaction_query_default_head_name).asList()
        } else {
            AbsTransactionBeanTableConvertorFactory().getHeaderNames().asList()
        }
    }

    /**
     * Generic send-and-parse for table queries. It registers, sends the given frame, page and
     * text, and converts a table response with listConvertor through toPageModelResult. function
     * sees each response struct before the result is set, and by default does nothing.
     */
    fun <T> queryTable(
        frameId: Int,
        pageId: Int,
        requestText: String,
        listConvertor: TableStructListConvertor<T>,
        function: (StuffBaseStruct) -> Unit = {  }
    ): Future<Result<PageModel<T>>> {
        fun cancelTableRequest(requestSerialNo: Int) {
            QueueManagement.getInstance().remove(requestSerialNo)
        }

        fun handleTableStruct(
            resultCompleter: CallbackToFutureAdapter.Completer<Result<PageModel<T>>>,
            struct: StuffBaseStruct
        ) {
            // The hook runs before the branch, so it receives text and other structs as well as
            // tables.
            function.invoke(struct)
            when (struct) {
                is StuffTableStruct -> {
                    resultCompleter.set(
                        struct.toPageModelResult(listConvertor)
                    )
                }

                is StuffTextStruct -> {
                    resultCompleter.set(
                        struct.toErrorResult()
                    )
                }

                else -> {
                    resultCompleter.set(
                        Result.noDataFailure(TextConstant.noDataText)
                    )
                }
            }

            // Removal follows the completer call on every branch, matching the other handlers.
            QueueManagement.getInstance().remove(struct.instanceId)
        }

        return CallbackToFutureAdapter.getFuture { resultCompleter ->
            val queueRequestSerialNo = ConnectionHelper.queueManagement3.register { struct ->
                handleTableStruct(resultCompleter, struct)
            }

            ConnectionHelper.requestEmitter3.build()
                .frameId(frameId)
                .pageId(pageId)
                .requestText(requestText)
                .instanceId(queueRequestSerialNo)
                .tradeRequest(true)
                .request()

            // If the caller cancels first, this listener removes the serial on
            // TransactionCommon.scopeCancelExecutor.
            resultCompleter.addCancellationListener({ cancelTableRequest(queueRequestSerialNo) },
                TransactionCommon.scopeCancelExecutor)
        }
    }

    /**
     * Private companion: toErrorResult is reachable from every local handler in this class but
     * from nowhere outside it.
     */
    private companion object {

        /**
         * Builds an error Result from a server text struct: content becomes the error message, and
         * the extend parameter carries a MessageInfo made from the whole struct. Inside
         * with(ResultParamExt) a plain this means ResultParamExt, which brings putMessageInfo into
         * scope, so the struct has to be named this@toErrorResult.
         */
        private fun <T> StuffTextStruct.toErrorResult(): Result<T> {
            return Result.error(
                errorMessage = content,
                extendParam = with(ResultParamExt) { Result.Param().putMessageInfo(MessageInfo.fromStuffText(this@toErrorResult)) }
            )
        }
    }
}
