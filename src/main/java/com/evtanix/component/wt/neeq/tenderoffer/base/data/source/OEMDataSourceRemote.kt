/*
 * Implements the tender-offer data source by sending each query or trade step through
 * ConnectionHelper's request emitter and turning the returned struct into a RequestResult or bean.
 * Each suspend method except cancelOrder wraps one request in suspendCancellableCoroutine and
 * resumes the continuation from the requestAndAwait callback, so the caller's coroutine stays
 * suspended until a struct of a handled type arrives. Table replies are mapped row by row into
 * beans plus a header object. Control replies are read through StockInfoResult or
 * StockQualityResult. Text replies become either a tip or an error, depending on their id. The
 * class keeps no state between calls, and cancelOrder picks between a confirm-tip request and a
 * direct cancel request.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.source

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.base.data.getExtIntData
import com.evtanix.component.wt.neeq.base.data.requestAndAwait
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.OrderInfoTable
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.StockQualityInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfoHead
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfoHead
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.StockInfoResult
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.StockQualityResult
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Created by constructor injection with no dependencies; every request is built from
 * ConnectionHelper calls inside each method.
 */
class OEMDataSourceRemote @Inject constructor() : IDataSource {

    /**
     * Requests one page of tender-offer stock rows for symbol, sending startRow and rowCount as
     * paging parameters alongside fixed query values.
     */
    override suspend fun queryStockList(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<TenderOfferInfo, TenderOfferInfoHead>> {
        // The continuation is handed to requestAndAwait so that the reply callback can resume it.
        return suspendCancellableCoroutine { cont ->
            ConnectionHelper.getRequestEmitter3().build().setCodeB(3314).setCodeH(22392)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .setRequestType(RequestParam.ReqType.CTRL, 2026)
                        .addParam(2102, symbol)
                        .addParam(2167, "6")
                        .addParam(2017, "1")
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(cont) { it ->
                    if (it is StuffTableStruct) {
                        // handleTableStruct resumes cont itself, whether with a page or with a
                        // null payload, so nothing more is done here.
                        handleTableStruct(cont, it)
                    } else if (it is StuffTextStruct) {
                        // The server's text is passed on unchanged as the error message.
                        cont.resume(RequestResult.requestError(message = it.content))
                    }
                }
        }
    }

    /**
     * Asks for the orderable amount of symbol under the given type and stock-quality key/value
     * pair. A control reply gives a success, and a text reply gives an error.
     */
    override suspend fun queryStockInfo(
        type: IDataSource.YYType,
        symbol: String,
        exchangeId: TradeMarketType,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<OrderAvailableAmount> {
        return suspendCancellableCoroutine { cont ->
            ConnectionHelper.getRequestEmitter3().build().setCodeB(3314).setCodeH(23461)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(2102, symbol)
                        .addParam(2930, type.value)
                        .addParam(2619, stockQualityKey)
                        .addParam(2620, stockQualityValue)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(cont) {
                    // StockInfoResult parses the control struct, and its text and ratio fill
                    // OrderAvailableAmount. The unit label is a literal set here, not read from
                    // the reply.
                    if (it is StuffCtrlStruct) {
                        StockInfoResult.create(it).let { result ->
                            cont.resume(
                                RequestResult.requestSuccess(
                                    OrderAvailableAmount(
                                        result.getText(),
                                        result.getRatio(),
                                        "股"
                                    )
                                )
                            )
                        }
                    } else if (it is StuffTextStruct) {
                        // A text reply carries the server's reason in content, which becomes the
                        // error message.
                        cont.resume(RequestResult.requestError(message = it.content))
                    }
                }
        }
    }

    /**
     * Unlike the other queries, the result is not wrapped in RequestResult, so there is no error
     * value. The request is built without a parameter string.
     */
    override suspend fun queryStockQuality(): StockQualityInfo {
        return suspendCancellableCoroutine { cont ->
            ConnectionHelper.getRequestEmitter3().build().setCodeB(3314).setCodeH(23460)
                .setUrl("")
                .setFlagE(true)
                .requestAndAwait(cont) {
                    // Only a control struct resumes the call; StockQualityResult supplies the
                    // qualities, items and note for StockQualityInfo.
                    if (it is StuffCtrlStruct) {
                        StockQualityResult.create(it).let { result ->
                            cont.resume(
                                StockQualityInfo(
                                    result.getQualities(),
                                    result.getItems(),
                                    result.getNote()
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Fetches one page of tender-offer orders, sending startRow and rowCount with a request type
     * equal to the number passed to setCodeH.
     */
    override suspend fun queryOrderCancel(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TenderOfferOrderInfo, TenderOfferOrderInfoHead>> {

        return suspendCancellableCoroutine { cont ->
            ConnectionHelper.getRequestEmitter3().build().setCodeB(3303).setCodeH(23464)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .setRequestType(RequestParam.ReqType.TYPE, 23464)
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(cont) {
                    // Table replies become a page; text replies become an error carrying the
                    // server's message.
                    when (it) {
                        is StuffTableStruct -> {

                            // OrderInfoTable parses the table into listData and extraCount, and
                            // extraCount later becomes the page's totalRow.
                            val orderInfoTable = OrderInfoTable.create(it)
                            val listData = orderInfoTable.listData
                            // A null or empty list resumes with a success whose payload is null
                            // rather than an empty page, so callers must treat a null payload as
                            // no rows.
                            if (!listData.isNullOrEmpty()) {
                                // The list is presized to the row count, since exactly one bean is
                                // added per row.
                                val tempDataList =
                                    ArrayList<TenderOfferOrderInfo>(listData.size)
                                // Row fields map into the constructor by position, so reordering
                                // TenderOfferOrderInfo's parameters would mix up columns. Null
                                // fields become empty strings, the market is always UNDEFINE, and
                                // the last three fields are empty strings.
                                listData.forEach { data ->

                                    val tenderOfferOrderInfo = TenderOfferOrderInfo(
                                        data.valueK ?: "",
                                        data.valueL ?: "",
                                        data.valueC ?: "",
                                        data.valueD ?: "",
                                        data.valueF ?: "",
                                        data.valueB ?: "",
                                        data.valueG ?: "",
                                        data.valueH ?: "",
                                        data.valueA ?: "",
                                        data.valueI ?: "",
                                        data.valueE ?: "",
                                        data.valueJ ?: "",
                                        TradeMarketType.UNDEFINE,
                                        "",
                                        "",
                                        ""
                                    )
                                    tempDataList.add(tenderOfferOrderInfo)
                                }

                                // The header labels are fixed literals rather than values from the
                                // reply, and they follow the same positional order as the row
                                // bean's parameters.
                                val tenderOfferOrderInfoHead = TenderOfferOrderInfoHead(
                                    "\u4ee3\u7801",
                                    "\u540d\u79f0",
                                    "\u65f6\u95f4",
                                    "\u65f6\u95f4",
                                    "\u59d4\u6258",
                                    "\u6210\u4ea4\u4ef7",
                                    "\u59d4\u6258",
                                    "\u6210\u4ea4\u91cf",
                                    "\u4e1a\u52a1",
                                    "\u72b6\u6001",
                                    "\u8ba2\u5355\u7f16\u53f7",
                                    "\u80a1\u4e1c\u8d26\u53f7",
                                    "\u4ea4\u6613\u5e02\u573a",
                                    "\u5bf9\u65b9\u5e2d\u4f4d",
                                    "\u5bf9\u65b9\u8d26\u53f7",
                                    "\u80a1\u4efd\u6027\u8d28"
                                )

                                // totalRow is the server-side total, not tempDataList.size, so
                                // paging can tell whether more rows remain.
                                val result = RequestResult.requestSuccess(
                                    PageModelWithHead(
                                        tempDataList,
                                        tenderOfferOrderInfoHead,
                                        totalRow = orderInfoTable.extraCount
                                    )
                                )
                                cont.resume(result)
                            } else {
                                cont.resume(RequestResult.requestSuccess(null))
                            }
                        }
                        is StuffTextStruct -> {
                            // Any text reply, whatever its id, is reported as an error here.
                            cont.resume(RequestResult.requestError(message = it.content))
                        }
                    }
                }
        }
    }

    /**
     * Trade request that expects a confirmation prompt back, sending symbol, type value, quantity
     * and the stock-quality pair.
     */
    override suspend fun transaction(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<TradeConfirmTip> {
        return suspendCancellableCoroutine { cont ->
            ConnectionHelper.getRequestEmitter3().build().setCodeB(3314).setCodeH(23462)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(2102, symbol)
                        .addParam(2930, type.value)
                        .addParam(36615, quantity)
                        .addParam(2619, stockQualityKey)
                        .addParam(2620, stockQualityValue)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(cont) {
                    // Only text replies resume the call; other struct types are ignored by this
                    // callback.
                    if (it is StuffTextStruct) {
                        // An id of 3016 marks the confirm prompt. For example, a reply with id
                        // 3016 becomes TradeConfirmTip(caption, content), while a reply with id
                        // 3004 would become an error here.
                        if (it.id == 3016) {
                            cont.resume(RequestResult.requestSuccess(TradeConfirmTip(it.caption, it.content)))
                        } else {
                            cont.resume(RequestResult.requestError(message = it.content))
                        }
                    }
                }
        }
    }

    /**
     * Confirmation request for a trade, sending the type's name together with the stock-quality
     * pair.
     */
    override suspend fun transactionConfirm(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<TradeSuccessTip> {
        return suspendCancellableCoroutine { cont ->
            ConnectionHelper.getRequestEmitter3().build().setCodeB(3314).setCodeH(23463)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(2930, type.name)
                        .addParam(2619, stockQualityKey)
                        .addParam(2620, stockQualityValue)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(cont) {
                    if (it is StuffTextStruct) {
                        // An id of 3004 marks success and yields TradeSuccessTip with the content;
                        // every other id yields an error carrying the content.
                        if (it.id == 3004) {
                            cont.resume(RequestResult.requestSuccess(TradeSuccessTip(it.content)))
                        } else {
                            cont.resume(RequestResult.requestError(message = it.content))
                        }
                    }
                }
        }
    }

    /**
     * With direct false, the server is first asked for a confirmation text; with direct true, the
     * cancel is sent at once. Both paths return RequestResult<out TradeResult>, so the caller
     * tells them apart by the Confirm or Success subtype.
     */
    override suspend fun cancelOrder(
        orderInfo: TenderOfferOrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<out TradeResult> {
        if (!direct) {
            return cancelOrderConfirmTip(orderInfo, index)
        }
        return cancelOrderDirect(orderInfo, index)
    }

    /**
     * Uses the same two codes as queryOrderCancel but a different request type, and passes index
     * as the "index" extension, which identifies the order row.
     */
    suspend fun cancelOrderConfirmTip(
        orderInfo: TenderOfferOrderInfo,
        index: Int
    ): RequestResult<out TradeResult> {
        return suspendCancellableCoroutine { cont ->
            ConnectionHelper.getRequestEmitter3().build()
                .setCodeB(3303)
                .setCodeH(23464)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .setRequestType(RequestParam.ReqType.TYPE, 196608)
                        .addExtension("index", index)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(cont) {
                    // Any text reply is taken as success and wrapped as TradeResult.Confirm, with
                    // no id check, unlike cancelOrderDirect.
                    if (it is StuffTextStruct) {
                        cont.resume(RequestResult.requestSuccess(TradeResult.Confirm(it.content)))
                    }
                }
        }
    }

    /**
     * Cancel request that sends only its request type. The reply decides between success and
     * error.
     */
    suspend fun cancelOrderDirect(
        orderInfo: TenderOfferOrderInfo,
        index: Int
    ): RequestResult<out TradeResult> {
        return suspendCancellableCoroutine { cont ->
            ConnectionHelper.getRequestEmitter3().build().setCodeB(3303).setCodeH(23464)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .setRequestType(RequestParam.ReqType.TYPE, 262144)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(cont) {
                    if (it is StuffTextStruct) {
                        // An id of 3008 marks a completed cancel and yields TradeResult.Success;
                        // every other id yields an error carrying the server's text.
                        if (it.id == 3008) {
                            cont.resume(RequestResult.requestSuccess(TradeResult.Success(it.content)))
                        } else {
                            cont.resume(RequestResult.requestError(message = it.content))
                        }
                    }
                }
        }
    }


    /**
     * Builds a dynamic page whose columns are the ids listed in tableHeadId. This function is the
     * only place that resumes queryStockList's continuation for table replies.
     */
    private fun handleTableStruct(
        cont: CancellableContinuation<RequestResult<PageModelWithHeadDynamic<TenderOfferInfo, TenderOfferInfoHead>>>,
        it: StuffTableStruct
    ) {
        val tableHeadId = it.tableHeadId
        // A missing id list or a negative row count gives a success with a null payload. Zero rows
        // still produce a page with a header and an empty list.
        if (tableHeadId == null || it.row < 0) {
            cont.resume(RequestResult.requestSuccess(null))
            return
        }

        // Collects one TenderOfferInfo per table row, in server order.
        val tempList = ArrayList<TenderOfferInfo>()

        val tableHead = it.tableHead

        for (index in 0 until it.row) {
            // Each row gets a fresh bean built with the same column-id list as the header. Every
            // id in tableHeadId then copies that column's value at this row, so getData(t) must
            // hold at least row entries.
            val data = TenderOfferInfo(2194, 2193, 2102, -1, 2197, 2134, 2135, 2946, 2195, 2196)
            tableHeadId.forEach { t -> data.setData(t, it.getData(t)[index]) }
            tempList.add(data)
        }

        val dataHead = TenderOfferInfoHead(2194, 2193, 2102, -1, 2197, 2134, 2135, 2946, 2195, 2196)
        // Labels pair with ids by position: for example, ids [2102, 2193] with labels [a, b] give
        // id 2102 label a and id 2193 label b. tableHead therefore needs at least as many entries
        // as tableHeadId.
        tableHeadId.forEachIndexed { index, i ->
            dataHead.setData(
                i,
                tableHead[index]
            )
        }
        // The total row count across all pages comes from the struct's extension data through
        // getExtIntData, not from row.
        val totalCount = it.getExtIntData()
        // tableHeadId is passed along so that the page keeps the server's column order for
        // display.
        val result = RequestResult.requestSuccess(
            PageModelWithHeadDynamic(
                tempList,
                dataHead,
                tableHeadId,
                totalRow = totalCount
            )
        )
        cont.resume(result)
    }

}
