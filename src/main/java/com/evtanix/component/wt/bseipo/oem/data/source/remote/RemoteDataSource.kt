/*
 * Every public query or submit call returns a Future built with CallbackToFutureAdapter, and most
 * of them follow the same path. The resolver calls a private request method, which registers a
 * callback in ConnectionHelper's third queue manager to get a request id. It then builds a request
 * with code B 3362, a per-operation code H, an optional serialized RequestParam as the URL and the
 * id as code C, sends it, and adds a cancellation listener that removes the id from the queue. The
 * reply comes back as a StuffBaseStruct subtype and a handler maps it onto the completer: tables
 * go to HXQueryModel or IPO lists, text becomes an error message, control fields become stock
 * extension info, and resource buffers are parsed as JSON result lists. The two submit paths first
 * build a JSON array, then UTF-8 encode it and Base64 it onto one line under key 2091.
 */
package com.evtanix.component.wt.bseipo.oem.data.source.remote

import android.util.Base64

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.DirectExecutor

import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOOriginalDataModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.data.StockExtInfoModel
import com.evtanix.component.wt.bseipo.data.source.IDataSource
import com.evtanix.component.wt.bseipo.oem.data.IssueTableInfo
import com.evtanix.component.wt.bseipo.oem.data.TableDataHelper
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import java.nio.charset.Charset
import java.util.concurrent.Future

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 远程数据源实现类（北交所 OEM 协议）。
 *
 * 统一使用 3362 通道和 CallbackToFutureAdapter 异步模式。
 *
 * 请求说明：
 *  - 首行查询：3362/1807
 *  - 成交汇总：3362/21714
 *  - IPO 列表：3362/21711（申购）/ 3362/21710（其他）
 *  - 结果查询：3362/21715
 *  - 资金日历：3362/21774
 *  - 成交明细：3362/21773
 *  - 股票扩展信息：3362/21718
 *  - 新股发行请求：3362/21770（结果在 Resource 中）
 *  - 结果提交：3362/21771（结果在 Resource 中）
 */
class RemoteDataSource @Inject constructor() : IDataSource {

    /**
     * Every request sent from this class uses REQUEST_CODE_B_AWT as code B and one
     * REQUEST_CODE_H_* value as code H. The *_KEY values are field ids: most are request parameter
     * keys, and RESULT_COL_KEY is the reply-table column read by requestHeaderInfo.
     */
    companion object {
        private const val REQUEST_CODE_B_AWT = 3362
        private const val REQUEST_CODE_H_FIRST_CELL = 1807
        private const val REQUEST_CODE_H_IPO_RZ = 21710
        private const val REQUEST_CODE_H_IPO_ALL = 21711
        private const val REQUEST_CODE_H_EXT_INFO = 21718
        private const val REQUEST_CODE_H_DEAL_SUMMARY = 21714
        private const val REQUEST_CODE_H_DEAL_DETAIL = 21773
        private const val REQUEST_CODE_H_RESULT_LIST = 21715
        private const val REQUEST_CODE_H_FUND_CAL = 21774
        private const val REQUEST_CODE_H_ISSUE = 21770
        private const val REQUEST_CODE_H_RESULT_SUBMIT = 21771
        private const val REQUEST_TYPE_H = 2032

        private const val AWT_FLAG_KEY = 2020
        private const val XY_MARK_KEY = 2016
        private const val CHANNEL_KEY = 2219
        private const val START_DATE_KEY = 36633
        private const val END_DATE_KEY = 36634
        private const val RESULT_COL_KEY = 36625
    }

    override fun getCount(): Int = 0

    // ========== 初始文本 / 首行查询 ==========

    override fun fetchText(isXY: Boolean): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(Result.error(data = ""))
        }
    }

    /**
     * CallbackToFutureAdapter.getFuture runs its resolver at once on the calling thread, so the
     * header request is already sent when this returns.
     */
    override fun fetchSecondText(isXy: Boolean): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestHeaderInfo(completer)
        }
    }

    /**
     * Sends the 1807 query with no URL parameters. A table reply resolves to the first cell of
     * column RESULT_COL_KEY. A null column, an empty column, a null first cell or any non-table
     * reply all resolve as success with "--", so every path here completes with success.
     */
    private fun requestHeaderInfo(completer: Completer<Result<String>>) {
        // The callback is registered before the request is built because the id that the queue
        // returns is needed for setCodeC.
        val reqId = addOemRequest { result ->
            if (result is StuffTableStruct) {
                val cols = result.getData(RESULT_COL_KEY)
                val value = if (cols != null && cols.isNotEmpty() && cols[0] != null) cols[0] else "--"
                completer.set(Result.success(data = value))
            } else {
                completer.set(Result.success(data = "--"))
            }
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(REQUEST_CODE_H_FIRST_CELL)
            .setCodeC(reqId)
            .setFlagB(true)
        builder.request()
        // If the caller cancels the future, the listener removes the callback registered under
        // reqId from the queue. DirectExecutor runs the removal on whichever thread performs the
        // cancellation.
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    // ========== IPO 列表 ==========

    override fun fetchIPOList(
        pageType: IPOType?,
        isXY: Boolean
    ): Future<Result<List<IPOModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestIpoList(pageType, isXY, completer)
        }
    }

    private fun requestIpoList(
        pageType: IPOType?,
        isXY: Boolean,
        completer: Completer<Result<List<IPOModel>>>
    ) {
        // Only IPOType.Purchase selects 21711. Every other type, and a null pageType, selects
        // 21710.
        val h = if (pageType == IPOType.Purchase) REQUEST_CODE_H_IPO_ALL else REQUEST_CODE_H_IPO_RZ
        // For a table reply, IssueTableInfo.create parses the rows and each item becomes one
        // IPOEditModel, in item order. A null items list yields an empty success list rather than
        // an error. A text reply becomes an error that carries its content.
        val reqId = addOemRequest { result ->
            when (result) {
                is StuffTableStruct -> {
                    val issueModels = mutableListOf<IPOModel>()
                    val infos = IssueTableInfo.create(result).items ?: emptyList()
                    for (info in infos) {
                        issueModels.add(IPOEditModel(info.toOriginalDataModel(), pageType!!))
                    }
                    completer.set(Result.success(data = issueModels))
                }
                is StuffTextStruct -> {
                    completer.set(Result.error(errorMessage = result.content))
                }
            }
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(h)
        val param = ConnectionHelper.newRequestParam()
        // AWT_FLAG_KEY is always sent as 1. XY_MARK_KEY is added only when isXY is true, so the
        // other case is signalled by the key being absent.
        param.addParam(AWT_FLAG_KEY, 1)
        if (isXY) {
            param.addParam(XY_MARK_KEY, 1)
        }
        // The parameters travel as the serialized string passed to setUrl. All parameters must be
        // added before serialize() is called, or they are not sent.
        builder.setUrl(param.serialize())
        builder.setCodeC(reqId)
        builder.request()
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    // ========== 结果查询 ==========

    override fun queryOrders(
        startDate: String?,
        endDate: String?,
        isXY: Boolean
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestOrdersByDate(startDate, endDate, isXY, completer)
        }
    }

    private fun requestOrdersByDate(
        startDate: String?,
        endDate: String?,
        isXY: Boolean,
        completer: Completer<Result<HXQueryModel>>
    ) {
        // The date-range queries (results, deals summary, deal detail, fund calendar) share this
        // shape: a CTRL request of type 2032 with start and end dates. A null date is sent as an
        // empty string, so both keys are always present. Only code H and the reply handler differ
        // between them.
        val param = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, REQUEST_TYPE_H)
        param.addParam(START_DATE_KEY, startDate ?: "")
        param.addParam(END_DATE_KEY, endDate ?: "")
        if (isXY) {
            param.addParam(XY_MARK_KEY, 1)
        }
        val url = param.serialize()
        // Unlike requestIpoList, the URL here is serialized before registration. The order does
        // not matter as long as the id exists before setCodeC.
        val reqId = addOemRequest { result ->
            handleTableOrTextResult(completer, result)
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(REQUEST_CODE_H_RESULT_LIST)
            .setUrl(url)
            .setCodeC(reqId)
        builder.request()
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    /**
     * This call does not query anything: it submits the codes of stockList to 21771 through
     * requestResultSubmit, and the future carries the parsed reply list. A null stockList throws
     * inside the resolver.
     */
    override fun fetchResultList(
        pageType: IPOType?,
        stockList: List<ResultModel>?,
        isXY: Boolean
    ): Future<Result<List<ResultModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestResultSubmit(stockList!!, pageType, completer)
        }
    }

    private fun requestResultSubmit(
        stockList: List<ResultModel>,
        pageType: IPOType?,
        completer: Completer<Result<List<ResultModel>>>
    ) {
        // buildResultJson gives a flat array with one code value per model, in list order. The
        // text is then UTF-8 encoded before Base64.
        val raw = buildResultJson(stockList)
        val bytes = raw.toByteArray(Charsets.UTF_8)
        // Base64.DEFAULT breaks the output into lines of 76 characters and ends it with a newline.
        // Removing "\n" keeps the whole value on one line inside the serialized parameter string.
        val b64 = Base64.encodeToString(bytes, Base64.DEFAULT).replace("\n", "")
        // The channel depends only on whether pageType is Purchase. The same choice is repeated in
        // requestEditSubmit and requestStockExtInfo, so a change to it must be made in all three
        // places.
        val channel = if (pageType == IPOType.Purchase) "gkfx_sg" else "gkfx_xj"
        val param = ConnectionHelper.newRequestParam()
            .addParam(2091, b64)
            .addParam(CHANNEL_KEY, channel)
        val url = param.serialize()
        // The reply is expected as a resource struct carrying a JSON buffer, not as a table; see
        // handleSubmitResourceResult.
        val reqId = addOemRequest { result ->
            handleSubmitResourceResult(completer, result)
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(REQUEST_CODE_H_RESULT_SUBMIT)
            .setUrl(url)
            .setCodeC(reqId)
        builder.request()
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    // ========== 成交查询 ==========

    override fun queryDeals(
        startDate: String?,
        endDate: String?,
        isXY: Boolean
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestSummaryByDate(startDate, endDate, isXY, completer)
        }
    }

    /**
     * This has the same parameters as requestOrdersByDate, but it uses code H 21714 and hands the
     * reply to handleSummaryResult.
     */
    private fun requestSummaryByDate(
        startDate: String?,
        endDate: String?,
        isXY: Boolean,
        completer: Completer<Result<HXQueryModel>>
    ) {
        val param = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, REQUEST_TYPE_H)
        param.addParam(START_DATE_KEY, startDate ?: "")
        param.addParam(END_DATE_KEY, endDate ?: "")
        if (isXY) {
            param.addParam(XY_MARK_KEY, 1)
        }
        val url = param.serialize()
        val reqId = addOemRequest { result ->
            handleSummaryResult(completer, result)
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(REQUEST_CODE_H_DEAL_SUMMARY)
            .setUrl(url)
            .setCodeC(reqId)
        builder.request()
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    override fun queryPositions(
        startDate: String?,
        endDate: String?,
        isXY: Boolean
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestDetailByDate(startDate, endDate, isXY, completer)
        }
    }

    /**
     * This has the same parameters again, with code H 21773, and its reply goes through
     * handleTableOrTextResult.
     */
    private fun requestDetailByDate(
        startDate: String?,
        endDate: String?,
        isXY: Boolean,
        completer: Completer<Result<HXQueryModel>>
    ) {
        val param = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, REQUEST_TYPE_H)
        param.addParam(START_DATE_KEY, startDate ?: "")
        param.addParam(END_DATE_KEY, endDate ?: "")
        if (isXY) {
            param.addParam(XY_MARK_KEY, 1)
        }
        val url = param.serialize()
        val reqId = addOemRequest { result ->
            handleTableOrTextResult(completer, result)
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(REQUEST_CODE_H_DEAL_DETAIL)
            .setUrl(url)
            .setCodeC(reqId)
        builder.request()
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    /**
     * A table reply becomes an HXQueryModel through TableDataHelper.tableStructToQueryDataModel. A
     * text reply becomes an error with its content.
     */
    private fun handleSummaryResult(completer: Completer<Result<HXQueryModel>>, result: StuffBaseStruct) {
        when (result) {
            is StuffTableStruct -> {
                completer.set(
                    Result.success(
                        data = TableDataHelper.tableStructToQueryDataModel(result)
                    )
                )
            }
            is StuffTextStruct -> {
                completer.set(Result.error(errorMessage = result.content))
            }
        }
    }

    /**
     * This body is the same as handleSummaryResult and handlePageResult. Editing one of them does
     * not change the other two.
     */
    private fun handleTableOrTextResult(completer: Completer<Result<HXQueryModel>>, result: StuffBaseStruct) {
        when (result) {
            is StuffTableStruct -> {
                completer.set(
                    Result.success(
                        data = TableDataHelper.tableStructToQueryDataModel(result)
                    )
                )
            }
            is StuffTextStruct -> {
                completer.set(Result.error(errorMessage = result.content))
            }
        }
    }

    // ========== 资金查询 ==========

    override fun queryFunds(
        startDate: String?,
        endDate: String?,
        isXY: Boolean
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestCalendarByDate(startDate, endDate, isXY, completer)
        }
    }

    /**
     * The fund calendar uses code H 21774 and the same date-range parameters. Its reply goes
     * through handlePageResult.
     */
    private fun requestCalendarByDate(
        startDate: String?,
        endDate: String?,
        isXY: Boolean,
        completer: Completer<Result<HXQueryModel>>
    ) {
        val param = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, REQUEST_TYPE_H)
        param.addParam(START_DATE_KEY, startDate ?: "")
        param.addParam(END_DATE_KEY, endDate ?: "")
        if (isXY) {
            param.addParam(XY_MARK_KEY, 1)
        }
        val url = param.serialize()
        val reqId = addOemRequest { result ->
            handlePageResult(completer, result)
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(REQUEST_CODE_H_FUND_CAL)
            .setUrl(url)
            .setCodeC(reqId)
        builder.request()
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    private fun handlePageResult(completer: Completer<Result<HXQueryModel>>, result: StuffBaseStruct) {
        when (result) {
            is StuffTableStruct -> {
                completer.set(
                    Result.success(
                        data = TableDataHelper.tableStructToQueryDataModel(result)
                    )
                )
            }
            is StuffTextStruct -> {
                completer.set(Result.error(errorMessage = result.content))
            }
        }
    }

    // ========== 文件校验 / 新股提交 ==========

    override fun checkFileMd5(
        isXY: Boolean,
        title: String?,
        md5: String?
    ): Future<Result<Boolean>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(Result.error(data = false))
        }
    }

    /**
     * A null stockList throws inside the resolver before any request is built.
     */
    override fun submitIssue(
        pageType: IPOType?,
        stockList: List<IPOEditModel>?,
        isXY: Boolean
    ): Future<Result<List<ResultModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestEditSubmit(stockList!!, isXY, pageType, completer)
        }
    }

    private fun requestEditSubmit(
        stockList: List<IPOEditModel>,
        isXY: Boolean,
        pageType: IPOType?,
        completer: Completer<Result<List<ResultModel>>>
    ) {
        // buildEditJson turns each model into an object with code, price and amount, plus
        // "rzrq":"1" when isXY is true. The encoding and channel steps after it match
        // requestResultSubmit.
        val raw = buildEditJson(stockList, isXY)
        val bytes = raw.toByteArray(Charsets.UTF_8)
        val b64 = Base64.encodeToString(bytes, Base64.DEFAULT).replace("\n", "")
        val channel = if (pageType == IPOType.Purchase) "gkfx_sg" else "gkfx_xj"
        val param = ConnectionHelper.newRequestParam()
            .addParam(2091, b64)
            .addParam(CHANNEL_KEY, channel)
        val url = param.serialize()
        // The reply for 21770 is read from a resource buffer by handleResourceListResult, not from
        // a table.
        val reqId = addOemRequest { result ->
            handleResourceListResult(completer, result)
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(REQUEST_CODE_H_ISSUE)
            .setUrl(url)
            .setCodeC(reqId)
        builder.request()
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    // ========== 股票扩展信息 ==========

    override fun fetchStockExtInfo(
        pageType: IPOType?,
        stockInfo: IPOOriginalDataModel?,
        isXY: Boolean
    ): Future<Result<StockExtInfoModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestStockExtInfo(stockInfo!!, pageType, isXY, completer)
        }
    }

    private fun requestStockExtInfo(
        stockInfo: IPOOriginalDataModel,
        pageType: IPOType?,
        isXY: Boolean,
        completer: Completer<Result<StockExtInfoModel>>
    ) {
        // The issue code and the trade market of stockInfo are sent under keys 2102 and 2108,
        // along with the channel and the optional XY mark. No request type is set here.
        val param = ConnectionHelper.newRequestParam()
        param.addParam(2102, stockInfo.issueCode)
        param.addParam(2108, stockInfo.tradeMarket)
        param.addParam(CHANNEL_KEY, if (pageType == IPOType.Purchase) "gkfx_sg" else "gkfx_xj")
        if (isXY) {
            param.addParam(XY_MARK_KEY, 1)
        }
        val url = param.serialize()
        // A control reply yields a StockExtInfoModel from control fields 2102 and 2630, and each
        // field falls back to "--" when absent. A text reply yields an error with its content, and
        // any other struct yields a bare error, so every reply type settles this future.
        val reqId = addOemRequest { result ->
            if (result is StuffCtrlStruct) {
                val code = result.getCtrlContent(2102) ?: "--"
                val status = result.getCtrlContent(2630) ?: "--"
                completer.set(
                    Result.success(
                        data = StockExtInfoModel(code, status)
                    )
                )
            } else if (result is StuffTextStruct) {
                completer.set(Result.error(errorMessage = result.content))
            } else {
                completer.set(Result.error())
            }
        }
        val builder = ConnectionHelper.getRequestEmitter().build()
            .setCodeB(REQUEST_CODE_B_AWT)
            .setCodeH(REQUEST_CODE_H_EXT_INFO)
            .setUrl(url)
            .setCodeC(reqId)
        builder.request()
        completer.addCancellationListener({ cancelRequest(reqId) }, DirectExecutor.INSTANCE)
    }

    // ========== 请求管理 ==========

    private fun addOemRequest(
        callback: (StuffBaseStruct) -> Unit
    ): Int {
        // The callback is stored under a new Int id. That id is both code C on the outgoing
        // request and the key cancelRequest uses to remove it.
        val requestId = ConnectionHelper.getQueueManagement3().add(callback)
        return requestId
    }

    /**
     * This removes the stored callback for requestId. It is called only from the cancellation
     * listeners.
     */
    private fun cancelRequest(requestId: Int) {
        ConnectionHelper.getQueueManagement3().remove(requestId)
    }

    // ========== 响应解析工具 ==========

    private fun handleResourceListResult(
        completer: Completer<Result<List<ResultModel>>>,
        result: StuffBaseStruct
    ) {
        // The only success path is a resource struct of type 5 whose buffer parses into a list.
        // Any other type, a null buffer or a parse failure ends in Result.error() with no message.
        // A text reply gives an error carrying its content.
        when (result) {
            is StuffResourceStruct -> {
                if (result.type == 5) {
                    val list = parseResultModels(result.buffer)
                    if (list != null) {
                        completer.set(Result.success(data = list))
                        return
                    }
                }
                completer.set(Result.error())
            }
            is StuffTextStruct -> {
                completer.set(
                    Result.error(errorMessage = result.content)
                )
            }
        }
    }

    /**
     * The logic is the same as handleResourceListResult. It is kept separate for the 21771
     * result-submit path, so changes must be made in both.
     */
    private fun handleSubmitResourceResult(
        completer: Completer<Result<List<ResultModel>>>,
        result: StuffBaseStruct
    ) {
        when (result) {
            is StuffResourceStruct -> {
                if (result.type == 5) {
                    val list = parseResultModels(result.buffer)
                    if (list != null) {
                        completer.set(Result.success(data = list))
                        return
                    }
                }
                completer.set(Result.error())
            }
            is StuffTextStruct -> {
                completer.set(
                    Result.error(errorMessage = result.content)
                )
            }
        }
    }

    /**
     * The reply bytes are decoded as GB2312, although the request payload was UTF-8, and then
     * parsed as a JSON list of ResultModel. A null buffer, or any exception from decoding, slicing
     * or Gson, returns null, which the resource handlers turn into Result.error().
     */
    fun parseResultModels(buffer: ByteArray?): List<ResultModel>? {
        if (buffer == null) return null
        return try {
            val str = String(buffer, Charset.forName("gb2312"))
            // 只保留到最后一个 "]" 为止的 JSON 数组部分
            val end = str.lastIndexOf("]")
            // This drops any bytes after the array. For example, with the text [{"a":1}]xx the
            // last "]" is at index 8, so substring(0, 9) keeps [{"a":1}] and discards "xx".
            val jsonStr = str.substring(0, end + 1)
            GsonUtils.fromJsonToType(jsonStr, GsonUtils.getListType(ResultModel::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ========== JSON 构建 ==========

    fun buildEditJson(
        stockList: List<IPOEditModel>,
        isXY: Boolean
    ): String {
        // Each stock becomes one JSON object in list order. For example, issue code "X" with
        // quantity 500 and isXY true gives
        // {"code":"X","price":<getDisplayPrice()>,"amount":"500","rzrq":"1"}. The amount is sent
        // as a string.
        val arr = JSONArray()
        for (model in stockList) {
            val obj = JSONObject()
            // If any put throws JSONException, arr.put(obj) is skipped. That model is left out of
            // the array and the loop goes on with the next one.
            try {
                obj.put("code", model.data.issueCode)
                // The price sent is the value from getDisplayPrice() on the edit model, not a
                // field read from model.data.
                obj.put("price", model.getDisplayPrice())
                obj.put("amount", model.quantity.toString())
                if (isXY) {
                    obj.put("rzrq", "1")
                }
                arr.put(obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return arr.toString()
    }

    /**
     * The result is a flat JSON array of getStockCodeValue() values, one per model, in order. An
     * empty stockList gives [].
     */
    fun buildResultJson(stockList: List<ResultModel>): String {
        val arr = JSONArray()
        for (model in stockList) {
            try {
                arr.put(model.getStockCodeValue())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return arr.toString()
    }
}
