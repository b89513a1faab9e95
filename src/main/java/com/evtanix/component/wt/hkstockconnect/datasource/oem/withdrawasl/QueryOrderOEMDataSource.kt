/*
 * Fetches and submits Stock Connect order data over IConnectionService: withdrawable orders,
 * withdrawal requests, order and trade lists for a date range, delivery orders and account
 * statements. Each overridden method wraps a private submit step in
 * CallbackToFutureAdapter.getFuture. The submit step registers a reply handler with the queue
 * management to get an id, sends a request tagged with that id through requestEmitter, and adds a
 * cancellation listener that unregisters the id. The matching reply handler unregisters the
 * reply's instance id and completes the Future with a Result. Table replies for the withdrawable,
 * order and trade lists go through setResultWithStuffTableStruct, which picks one of two
 * page-model builders by a dynamic flag.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.withdrawasl

import android.app.Application
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.createRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.AccountStatementOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.DeliveryOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.IQueryOrderDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data.AccountStatementOrderInfoOEM
import com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data.DeliveryOrderInfoOEM
import com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data.TradeInfoOEM
import com.evtanix.component.wt.hkstockconnect.datasource.oem.withdrawasl.data.OrderInfoOEM
import com.evtanix.component.wt.hkstockconnect.extension.BeanFactory
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.extension.toPageModelWithConvertor as toPageModel
import com.evtanix.component.wt.hkstockconnect.extension.setRowBuilder
import com.evtanix.component.wt.hkstockconnect.extension.toPageModelWithBeanFactory
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.DateUtil
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Stateless apart from the two flags below: every call builds its own request, registration and
 * completer, so separate calls do not share per-request state. The context is kept only to pass to
 * toPageModelWithBeanFactory.
 */
class QueryOrderOEMDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val context: Application /*将context传入进来，可以简化toPageModelWithBeanFactory的使用*/
) : IQueryOrderDataSource {

    /**
     * Read once when the instance is built, so a later change to supportAllGgt does not affect
     * this instance. The value goes into the withdrawal requests: as "type*all_ggt|" or
     * "type*ggt|" under key 2212, or bare under key 2213.
     */
    private val queryType =
        if (HKStockConnectPropertyUtils.getInstance().supportAllGgt) {
            "all_ggt"
        } else {
            "ggt"
        }
    /**
     * Also fixed at construction. It picks the page ids and the request body layout for the
     * withdrawal requests, but not the table parsing of the withdrawable list, which reads
     * withdrawalsSupportDynamic instead.
     */
    private val supportDynamic = HKStockConnectPropertyUtils.getInstance().supportDynamic

    /**
     * The Future completes only when a reply arrives or the caller cancels; this method itself
     * does not block.
     */
    override fun queryWithdrawalsOrderList(): Future<Result<PageModel<OrderInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            submitWithdrawalsOrderList(it)
        }
    }

    /**
     * Sends a single list request whose reply is handled by onWithdrawalsOrderResponse. The body
     * carries only the query type; the page id is 21603 when supportDynamic is true and 1806
     * otherwise, both under frame 3184.
     */
    private fun submitWithdrawalsOrderList(completer: CallbackToFutureAdapter.Completer<Result<PageModel<OrderInfo>>>) {
        val request = createRequestParam()
            .addParam(2212, "type*$queryType|")
        // The id returned here is both the key for the handler and the instance id sent with the
        // request, so the reply can be matched back to this completer.
        val requestId = connectionService.getQueueManagement().register {
            onWithdrawalsOrderResponse(completer, it)
        }
        connectionService.requestEmitter.build()
            .setFrameId(3184)
            .setPageId(if (supportDynamic) 21603 else 1806)
            .setInstanceId(requestId)
            .setRequestText(request.serialize())
            .request()
        // Cancelling the Future only unregisters the handler on GlobalExecutor; it sends nothing
        // to the server.
        completer.addCancellationListener(
            { cancelWithdrawalsRequest(requestId) },
            GlobalExecutor.getInstance()
        )
    }

    /**
     * Unregisters the reply's instance id first, then completes the Future exactly once whatever
     * type the reply has.
     */
    private fun onWithdrawalsOrderResponse(
        completer: CallbackToFutureAdapter.Completer<Result<PageModel<OrderInfo>>>,
        data: StuffBaseStruct,
    ) {
        QueueManagement.getInstance().remove(data.instanceId)
        when (data) {
            is StuffTableStruct -> {
                // isToday is always true here, so every OrderInfoOEM built for the withdrawable
                // list gets true as its third argument. The dynamic flag comes from
                // withdrawalsSupportDynamic, not from supportDynamic.
                setResultWithStuffTableStruct(
                    data,
                    OrderInfoTableConvertorFactory(),
                    true,
                    HKStockConnectPropertyUtils.getInstance().withdrawalsSupportDynamic,
                    completer
                ) { dataMap, colorMap, _ ->
                    OrderInfoOEM(dataMap, colorMap, true)
                }
            }
            is StuffTextStruct -> {
                // A text reply to the list request is treated the same as any other non-table
                // reply: it yields the NO_MULLIST_DATA error code and the text content is dropped.
                completer.set(Result.error(ERROR.NO_MULLIST_DATA.code))
            }
            else -> {
                completer.set(Result.error(ERROR.NO_MULLIST_DATA.code))
            }
        }
    }

    private fun cancelWithdrawalsRequest(requestId: Int) {
        QueueManagement.getInstance().remove(requestId)
    }

    /**
     * Only the row index is sent; orderInfo is not read when building this request.
     */
    override fun withdraw(orderInfo: OrderInfo, index: Int): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            submitOrderDetailRequest(index, it)
        }
    }

    /**
     * Builds one of two request bodies depending on supportDynamic. For example, with
     * supportDynamic false and index 3, the request has type TYPE 0x30000, extensions keydown=ok
     * and index=3, and the query type under 2212, and goes to page 1806. With supportDynamic true
     * the body holds only 3 under key 34816 and goes to page 21604.
     */
    private fun submitOrderDetailRequest(
        index: Int,
        callback: Completer<Result<MessageInfo>>
    ) {
        val request = createRequestParam().apply {
            if (!supportDynamic) {
                setRequestType(RequestParam.ReqType.TYPE, 0x30000)
                addExtension("keydown", "ok")
                addExtension("index", index)
                addParam(2212, "type*$queryType|")
            } else {
                addParam(34816, index)
            }
        }
        // Registered under connectionService.queueManagement, while the reply handler removes the
        // id through QueueManagement.getInstance().
        val queueId =
            connectionService.queueManagement.register {
                onOrderDetailResponse(callback, it)
            }
        connectionService.requestEmitter.build()
            .setFrameId(3184)
            .setPageId(if (supportDynamic) 21604 else 1806)
            .setInstanceId(queueId)
            .setRequestText(request.serialize())
            .request()
        callback.addCancellationListener(
            { cancelOrderDetailRequest(queueId) },
            GlobalExecutor.getInstance()
        )
    }

    /**
     * Only a text reply counts as success; its caption becomes the title and its content the body
     * of the MessageInfo. Any other reply type yields the NO_DATA error code.
     */
    private fun onOrderDetailResponse(
        callback: Completer<Result<MessageInfo>>,
        data: StuffBaseStruct
    ) {
        QueueManagement.getInstance().remove(data.instanceId)
        when (data) {
            is StuffTextStruct -> {
                val messageInfo = MessageInfo.Builder()
                    .setTitle(data.caption)
                    .setContent(data.content)
                    .build()
                callback.set(Result.success(data = messageInfo))
            }
            else -> {
                callback.set(Result.error(ERROR.NO_DATA.code))
            }
        }
    }

    private fun cancelOrderDetailRequest(requestId: Int) {
        QueueManagement.getInstance().remove(requestId)
    }

    /**
     * The overload without an index sends a separate request to frame 2619, handled by
     * onOrderMessageResponse; orderInfo is not read here either.
     */
    override fun withdraw(orderInfo: OrderInfo): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            submitOrderMessageRequest(it)
        }
    }

    private fun submitOrderMessageRequest(callback: Completer<Result<MessageInfo>>) {
        // With supportDynamic true the body holds nothing beyond what createRequestParam produces.
        // Otherwise it is a CTRL request with value 4630 carrying the query type under 2213, sent
        // to page 1822 instead of 21605.
        val request = createRequestParam().apply {
            if (!supportDynamic) {
                setRequestType(RequestParam.ReqType.CTRL, 4630)
                addParam(2213, queryType)
            }
        }
        val queueId = connectionService.queueManagement
            .register {
                onOrderMessageResponse(callback, it)
            }
        connectionService.requestEmitter.build()
            .setFrameId(2619)
            .setPageId(if (supportDynamic) 21605 else 1822)
            .setInstanceId(queueId)
            .setRequestText(request.serialize())
            .request()
        callback.addCancellationListener(
            { cancelOrderMessageRequest(queueId) },
            GlobalExecutor.getInstance()
        )
    }

    /**
     * Converts a text reply through MessageInfo.fromStuffText rather than building the message
     * field by field as onOrderDetailResponse does. Any non-text reply yields NO_DATA.
     */
    private fun onOrderMessageResponse(
        callback: Completer<Result<MessageInfo>>,
        data: StuffBaseStruct
    ) {
        QueueManagement.getInstance().remove(data.instanceId)
        when (data) {
            is StuffTextStruct -> {
                callback.set(
                    Result.success(
                        data = MessageInfo.fromStuffText(data)
                    )
                )
            }
            else -> {
                callback.set(Result.error(ERROR.NO_DATA.code))
            }
        }
    }

    private fun cancelOrderMessageRequest(requestId: Int) {
        QueueManagement.getInstance().remove(requestId)
    }

    /**
     * The isSupportDynamic argument only chooses how the table reply is parsed; the request itself
     * does not depend on it.
     */
    override fun queryOrderList(
        startTime: String,
        endTime: String,
        isSupportDynamic: Boolean
    ): Future<Result<PageModel<OrderInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            submitOrderListRequest(startTime, endTime, this, isSupportDynamic, it)
        }
    }

    /**
     * dataSource is always this instance, passed in by queryOrderList, so the reply handler
     * reaches the same connectionService and context.
     */
    private fun submitOrderListRequest(
        beginDate: String,
        endDate: String,
        dataSource: QueryOrderOEMDataSource,
        supportDynamic: Boolean,
        callback: CallbackToFutureAdapter.Completer<Result<PageModel<OrderInfo>>>,
    ) {
        var startTime = beginDate
        var endTime = endDate
        val today = DateUtil.getCurrentDate()
        // Both dates have to equal the current date for the today path; a range that merely ends
        // today, or where only one bound is today, keeps its dates and goes to page 21612 instead
        // of 21610. The comparison is a plain string match, so both dates must be in the same
        // format DateUtil.getCurrentDate returns.
        val isToday = startTime == today && endTime == today
        // the current day's list is requested with empty dates
        if (isToday) {
            startTime = ""
            endTime = ""
        }
        // Unlike the withdrawal requests, the market filter is always "all_ggt" here, whatever
        // supportAllGgt says.
        val reqBody = createRequestParam()
            .addParam(36633, startTime)
            .addParam(36634, endTime)
            .addParam(2167, "all_ggt")
            .serialize()
        val requestId = connectionService.queueManagement.register {
            onOrderListResponse(dataSource, callback, isToday, supportDynamic, it)
        }

        // Here the cancellation listener is attached before the request is sent, so a cancel that
        // arrives right after sending still unregisters the id.
        callback.addCancellationListener(
            { cancelOrderListRequest(dataSource, requestId) },
            GlobalExecutor.getInstance()
        )
        connectionService.requestEmitter.build()
            .setFrameId(1830)
            .setPageId(if (isToday) 21610 else 21612)
            .setRequestText(reqBody)
            .setInstanceId(requestId)
            .request()
    }

    /**
     * isToday is captured at send time and passed both to the parser and into every OrderInfoOEM,
     * so rows built for a today query and for a historical query can differ.
     */
    private fun onOrderListResponse(
        dataSource: QueryOrderOEMDataSource,
        callback: CallbackToFutureAdapter.Completer<Result<PageModel<OrderInfo>>>,
        isToday: Boolean,
        supportDynamic: Boolean,
        data: StuffBaseStruct
    ) {
        dataSource.connectionService.queueManagement.remove(data.instanceId)
        when (data) {
            is StuffTextStruct -> {
                // A text reply becomes an error that carries the server's text as its message, not
                // an error code.
                callback.set(
                    Result.error(
                        errorMessage = data.content
                    )
                )
            }
            is StuffTableStruct -> {
                dataSource.setResultWithStuffTableStruct(
                    data,
                    OrderInfoTableConvertorFactory(),
                    isToday,
                    supportDynamic,
                    callback
                ) { dataMap, colorMap, _ ->
                    OrderInfoOEM(dataMap, colorMap, isToday)
                }

            }
            else -> callback.set(Result.error(ERROR.NO_MULLIST_DATA.code))
        }
    }

    /**
     * Uses the connectionService of dataSource, which is this same instance.
     */
    private fun cancelOrderListRequest(
        dataSource: QueryOrderOEMDataSource,
        requestId: Int
    ) {
        dataSource.connectionService.queueManagement.remove(requestId)
    }

    /**
     * Completes the given completer with a successful PageModel on both branches and never sets an
     * error. It returns true when the non-dynamic convertor path was used and false for the
     * dynamic path. The method's third argument is always passed isToday, so callers may ignore
     * it, as they all do here.
     */
    fun <T : Any> setResultWithStuffTableStruct(
        struct: StuffTableStruct,
        factory: ITableConvertorFactory<T>,
        isToday: Boolean,
        isSupportDynamic: Boolean,
        it: Completer<Result<PageModel<T>>>,
        method: (Map<Int, String>, Map<Int, Int>, Boolean) -> T
    ): Boolean {
        // The non-dynamic path uses the table convertor from the factory and does not put rowData
        // on the rows, so no market icons are added.
        if (!isSupportDynamic) {
            val pageModel = struct.toPageModel(factory) { rowData, color ->
                method(rowData, color, isToday)
            }
            it.set(Result.success(data = pageModel))
            return true
        }
        // The dynamic path builds each row's item through the BeanFactory and keeps it on the row
        // under the key "rowData". setMarketTypeIcon reads that key back.
        val pageModel = struct.toPageModelWithBeanFactory(
            context,
            object : BeanFactory<T> {
                override fun build(
                    dataMap: Map<Int, String>,
                    colorMap: Map<Int, Int>
                ): T {
                    return method(dataMap, colorMap, isToday)
                }
            }) {
            this.setRowBuilder { row, _, data ->
                row.set("rowData", data)
            }
        }
        // This runs after the row builder has stored rowData; if it ran before the model was
        // built, there would be no rows to read.
        pageModel.setMarketTypeIcon()
        it.set(Result.success(data = pageModel))
        return false
    }

    // Puts the HGT / SGT market icon into the first cell of each row
    fun <T> PageModel<T>.setMarketTypeIcon() {
        // Needs the rows and the cell lists to line up one to one: index i of cells must belong to
        // rows[i]. If either list is missing or empty, or their sizes differ, no icon is set.
        val cells: List<List<Cell>>? = queryModel?.cells
        val rows: List<Row>? = queryModel?.rows
        if (rows.isNullOrEmpty() || cells.isNullOrEmpty()) {
            return
        }
        if (rows.size != cells.size) {
            return
        }
        cells.forEachIndexed { index, rowCells ->
            if (rowCells.isNotEmpty()) {
                // Rows built without the rowData key give null and are skipped.
                val rowData: Any? = rows[index].get("rowData", null)
                if (rowData != null) {
                    // Only OrderInfo and TradeInfo carry a market value; any other item, such as a
                    // delivery or account statement item, gets no icon.
                    val marketType = when (rowData) {
                        is OrderInfo -> rowData.marketType
                        is TradeInfo -> rowData.market
                        else -> null
                    }
                    // Only the first cell of a row gets the icon. For example, if row 2 holds an
                    // OrderInfo with marketType HGT, cell 0 of row 2 gets the hu_hk drawable under
                    // "cellImage"; an SGT row gets the shen_hk drawable, and any other market
                    // leaves the cell unchanged.
                    when (marketType) {
                        TradeMarketType.HGT -> rowCells[0].set(
                            "cellImage",
                            R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical
                        )
                        TradeMarketType.SGT -> rowCells[0].set(
                            "cellImage",
                            R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical
                        )
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * No today check is made here: the dates are sent as given.
     */
    override fun queryDeliveryOrder(
        startTime: String,
        endTime: String
    ): Future<Result<PageModel<DeliveryOrderInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            submitDeliveryOrderRequest(startTime, endTime, this, it)
        }
    }

    private fun submitDeliveryOrderRequest(
        beginDate: String,
        endDate: String,
        dataSource: QueryOrderOEMDataSource,
        callback: CallbackToFutureAdapter.Completer<Result<PageModel<DeliveryOrderInfo>>>,
    ) {
        // Delivery orders and account statements share frame 3258 and page 21627; they differ only
        // in the value under key 2175, "0" here and "4" for statements.
        val reqBody = createRequestParam()
            .addParam(36633, beginDate)
            .addParam(36634, endDate)
            .addParam(2175, "0")
            .serialize()
        val requestId = connectionService.queueManagement.register {
            onDeliveryOrderResponse(dataSource, callback, it)
        }

        callback.addCancellationListener(
            { cancelDeliveryOrderRequest(dataSource, requestId) },
            GlobalExecutor.getInstance()
        )
        connectionService.requestEmitter.build()
            .setFrameId(3258)
            .setPageId(21627)
            .setRequestText(reqBody)
            .setInstanceId(requestId)
            .request()
    }

    /**
     * Always uses the bean-factory builder, with no dynamic flag and no market icons. Text replies
     * and all other non-table replies end with the NO_MULLIST_DATA error code.
     */
    private fun onDeliveryOrderResponse(
        dataSource: QueryOrderOEMDataSource,
        callback: CallbackToFutureAdapter.Completer<Result<PageModel<DeliveryOrderInfo>>>,
        data: StuffBaseStruct
    ) {
        dataSource.connectionService.queueManagement.remove(data.instanceId)
        when (data) {
            is StuffTableStruct -> {
                callback.set(
                    Result.success(
                        data = data.toPageModelWithBeanFactory(
                            dataSource.context,
                            object : BeanFactory<DeliveryOrderInfo> {
                                override fun build(
                                    dataMap: Map<Int, String>,
                                    colorMap: Map<Int, Int>
                                ): DeliveryOrderInfo {
                                    // Only the text data map is used; the color map is ignored for
                                    // delivery items.
                                    return DeliveryOrderInfoOEM(dataMap)
                                }
                            }) {
                            this.setRowBuilder { row, colindex, pojo ->
                                row.set("rowData", pojo)
                            }
                        })
                )
            }

            else -> callback.set(Result.error(ERROR.NO_MULLIST_DATA.code))
        }
    }

    private fun cancelDeliveryOrderRequest(
        dataSource: QueryOrderOEMDataSource,
        requestId: Int
    ) {
        dataSource.connectionService.queueManagement.remove(requestId)
    }

    /**
     * Follows the same steps as queryOrderList, but with TradeInfo rows and different page ids.
     */
    override fun queryTradeList(
        startTime: String,
        endTime: String,
        isSupportDynamic: Boolean
    ): Future<Result<PageModel<TradeInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            submitTradeListRequest(startTime, endTime, this, isSupportDynamic, it)
        }
    }

    private fun submitTradeListRequest(
        beginDate: String,
        endDate: String,
        dataSource: QueryOrderOEMDataSource,
        supportDynamic: Boolean,
        callback: CallbackToFutureAdapter.Completer<Result<PageModel<TradeInfo>>>,
    ) {
        var startTime = beginDate
        var endTime = endDate
        val today = DateUtil.getCurrentDate()
        // For a today query the dates are blanked and page 21609 is used; for any other range the
        // dates are sent as given to page 21611.
        val isToday = startTime == today && endTime == today
        // the current day's list is requested with empty dates
        if (isToday) {
            startTime = ""
            endTime = ""
        }
        val reqBody = createRequestParam()
            .addParam(36633, startTime)
            .addParam(36634, endTime)
            .addParam(2167, "all_ggt")
            .serialize()
        val requestId = connectionService.queueManagement.register {
            onTradeListResponse(dataSource, callback, isToday, supportDynamic, it)
        }

        callback.addCancellationListener(
            { cancelTradeListRequest(dataSource, requestId) },
            GlobalExecutor.getInstance()
        )
        connectionService.requestEmitter.build()
            .setFrameId(1830)
            .setPageId(if (isToday) 21609 else 21611)
            .setRequestText(reqBody)
            .setInstanceId(requestId)
            .request()
    }

    /**
     * A text reply becomes an error with the server's text as the message; a table reply goes
     * through setResultWithStuffTableStruct, with market icons added on the dynamic path.
     */
    private fun onTradeListResponse(
        dataSource: QueryOrderOEMDataSource,
        callback: CallbackToFutureAdapter.Completer<Result<PageModel<TradeInfo>>>,
        isToday: Boolean,
        supportDynamic: Boolean,
        data: StuffBaseStruct
    ) {
        dataSource.connectionService.queueManagement.remove(data.instanceId)
        when (data) {
            is StuffTextStruct -> {
                callback.set(
                    Result.error(
                        errorMessage = data.content
                    )
                )
            }
            is StuffTableStruct -> {
                // TradeInfoOEM receives the isToday captured when the request was sent, just as
                // OrderInfoOEM does in the order list.
                dataSource.setResultWithStuffTableStruct(
                    data,
                    TradeInfoTableConvertorFactory(),
                    isToday,
                    supportDynamic,
                    callback
                ) { dataMap, colorMap, _ ->
                    TradeInfoOEM(dataMap, colorMap, isToday)
                }
            }
            else -> callback.set(Result.error(ERROR.NO_MULLIST_DATA.code))
        }
    }

    private fun cancelTradeListRequest(
        dataSource: QueryOrderOEMDataSource,
        requestId: Int
    ) {
        dataSource.connectionService.queueManagement.remove(requestId)
    }

    /**
     * Takes dates as given, like queryDeliveryOrder, with no today check.
     */
    override fun queryAccountStatementOrder(
        startTime: String,
        endTime: String
    ): Future<Result<PageModel<AccountStatementOrderInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            submitAccountStatementRequest(startTime, endTime, this, it)
        }
    }

    private fun submitAccountStatementRequest(
        beginDate: String,
        endDate: String,
        dataSource: QueryOrderOEMDataSource,
        callback: CallbackToFutureAdapter.Completer<Result<PageModel<AccountStatementOrderInfo>>>
    ) {
        // The value "4" under key 2175 is the only thing that tells this request apart from the
        // delivery order request.
        val reqBody = createRequestParam()
            .addParam(36633, beginDate)
            .addParam(36634, endDate)
            .addParam(2175, "4")
            .serialize()
        val requestId = connectionService.queueManagement.register {
            onAccountStatementResponse(dataSource, callback, it)
        }

        callback.addCancellationListener(
            { cancelAccountStatementRequest(dataSource, requestId) },
            GlobalExecutor.getInstance()
        )
        connectionService.requestEmitter.build()
            .setFrameId(3258)
            .setPageId(21627)
            .setRequestText(reqBody)
            .setInstanceId(requestId)
            .request()
    }

    /**
     * A table reply always becomes a page of AccountStatementOrderInfoOEM items built from the
     * text data map only. A text reply yields an error carrying its content, and any other reply
     * gives Result.error() with no code or message.
     */
    private fun onAccountStatementResponse(
        dataSource: QueryOrderOEMDataSource,
        callback: CallbackToFutureAdapter.Completer<Result<PageModel<AccountStatementOrderInfo>>>,
        data: StuffBaseStruct
    ) {
        dataSource.connectionService.queueManagement.remove(data.instanceId)
        when (data) {
            is StuffTableStruct -> {
                callback.set(
                    Result.success(
                        data = data.toPageModelWithBeanFactory(
                            dataSource.context,
                            object : BeanFactory<AccountStatementOrderInfo> {
                                override fun build(
                                    dataMap: Map<Int, String>,
                                    colorMap: Map<Int, Int>
                                ): AccountStatementOrderInfo {
                                    return AccountStatementOrderInfoOEM(dataMap)
                                }
                            }) {
                            this.setRowBuilder { row, colindex, pojo ->
                                row.set("rowData", pojo)
                            }
                        })
                )
            }
            is StuffTextStruct -> {
                callback.set(Result.error(errorMessage = data.content))
            }
            else -> callback.set(Result.error())
        }
    }

    /**
     * Uses the connectionService of dataSource, which is this same instance.
     */
    private fun cancelAccountStatementRequest(
        dataSource: QueryOrderOEMDataSource,
        requestId: Int
    ) {
        dataSource.connectionService.queueManagement.remove(requestId)
    }

}
