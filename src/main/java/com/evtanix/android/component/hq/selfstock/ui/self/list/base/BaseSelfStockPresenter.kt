/*
 * Drives a paged watchlist table: it builds request text from the config template and the current
 * sort, registers itself with QueueManagement to get a request id, and sends through
 * RequestHelper. receive() turns table replies into an HQDataModel, drops pages whose start row is
 * stale, marks delisted rows and syncs stock names. It then posts the model to the main handler
 * for the adapter and the fenshi client. Auth listening is active only while the page is in the
 * foreground. updateStockGroup resets paging and rebuilds the stock and market list before each
 * resend.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.base

import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.HxHqSelfStockPropertyUtils
import com.evtanix.android.component.hq.selfstock.ui.common.RequestHelper
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.datasource.data.HQDataModel
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper
import com.evtanix.android.component.listview.SlidingRecyclerView
import com.evtanix.android.component.listview.stockList.AbsRankStockPresenter
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.setDebouncedOnClickListener
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.communication.auth.IAuthListener
import com.evtanix.lib.uiframework.utils.Log4Lib
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import kotlin.math.max

/**
 * Acts as the list's presenter, as the TCP client that receives replies, and as the auth listener
 * that resends after reconnecting.
 */
open class BaseSelfStockPresenter(
    val listManagerView: BaseSelfStockListManagerView,
    initGroup: SelfStockGroup? = null
) : AbsRankStockPresenter(), ITCPClient, IAuthListener {

    /**
     * Written from the main handler, also through onAuth, and in updateStockGroup.
     * It is also read in a delayed check.
     */
    @Volatile
    var hqDataModel: HQDataModel? = null
    /**
     * Built by setDefaultStockConfig as "id|id|...|" and passed as the columnorder value in
     * buildRequestParams.
     */
    var stockIdsText: String? = null
    var headerClickListener: (() -> Unit)? = null
    /**
     * Set by requestVisibleRows and used once in applyModelToUi to restore the scroll position,
     * then cleared; updateStockGroup sets it to 0 on a group change.
     */
    var firstVisibleRow: Int? = null
        private set
    /**
     * Column that receives the delisted label; a negative value makes applyDelistFlags return the
     * data untouched.
     */
    var showTpIndex = -1
    var group: SelfStockGroup? = initGroup
        private set
    var stockInfoList: List<EQBasicStockInfo> = emptyList()
    /**
     * Id returned by QueueManagement.addClient; the same id is used for cancelling and removing
     * the request.
     */
    var requestId = 0
    /**
     * Captured once at construction and compared against the header's horizontal scroll in
     * isHeaderScrollable.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()

    /**
     * Every RequestHelper call below uses currentFrameId, so the frame id has to be set before any
     * request is sent.
     */
    init {
        view = listManagerView
        configModel = AbsRankStockPresenter.ConfigModel()
        currentFrameId = 2201
    }

    private val slidingHeaderView: View?
        get() = view.listHeaderBar?.slidingView

    /**
     * Trims flagStr, parses it as a Long and tests bit 10; callers must pass digits only, because
     * toLong throws on any other text.
     */
    fun transferTpItem(
        flagStr: String,
        showTPIndex: Int,
        values: Array<Array<String?>>,
        colors: Array<IntArray>,
        i: Int,
        priceIndex: Int
    ) {
        // 1024L == 1 << 10
        val isDelisted = flagStr.trim { it <= ' ' }.toLong() and (1L shl 10) == 1024L
        // For example, "1536" gives 1536 and 1024 = 1024, so the row is delisted, while "512"
        // gives 0 and the method returns.
        if (!isDelisted) return
        val rowValues = values[i]
        if (showTPIndex >= rowValues.size) return
        rowValues[showTPIndex] = Utils.getContext().resources.getString(R.string.hx_hq_selfstock_stock_delist)

        // The label takes the price column's color when that column exists in this row; otherwise
        // it falls back to -0x1.
        if (priceIndex >= 0 && priceIndex < colors[i].size) {
            colors[i][showTPIndex] = colors[i][priceIndex]
        } else {
            colors[i][showTPIndex] = -0x1
        }
    }

    /**
     * 表头不存在或未选中排序列时返回 true
     */
    fun isNoSortSelected(): Boolean {
        val headerBar = view.listHeaderBar ?: return true
        val sortId = headerBar.currentSortId
        return sortId == -1
    }

    /**
     * Fills the configModel.requestText2 template in order with start row, row count, sort order
     * and sort id; returns "" when there is no header or the template is empty.
     */
    override fun getRequestText(startRow: Int, rowCount: Int): String {
        val requestString = configModel.requestText2
        val headerBar = view.listHeaderBar
        if (headerBar == null || TextUtils.isEmpty(requestString)) {
            return ""
        }
        // When no column is sorted, -1 is sent as the sort id.
        val sortId = if (isNoSortSelected()) {
            -1
        } else {
            headerBar.currentSortId
        }

        return String.format(requestString, startRow, rowCount, headerBar.currentSortOrder, sortId)
    }

    /**
     * Before any model arrives, the row count requested so far stands in for the server's total.
     */
    override fun getRequestTotalSize(): Int {
        return hqDataModel?.extIntPrimary ?: requestCount
    }

    fun currentStartRow(): Int {
        return requestStartRow
    }

    /**
     * After a successful auth while in the foreground, the request is re-sent. With no stocks, the
     * table is cleared on the main thread instead.
     */
    override fun onAuth(connectionType: Int, isAuthSuccess: Boolean) {
        if (!isAuthSuccess) return
        if (!isPageForeground) return
        if (stockInfoList.isEmpty()) {
            GlobalHandler.post {
                resetData()
            }
            return
        }
        // The old request is cancelled first so that its id is no longer queued when the new one
        // goes out.
        removeCurrentRequest()
        clearFenshiData()
        sendRequest()
    }

    override fun onHeaderClick() {
        super.onHeaderClick()
        headerClickListener?.invoke()
    }

    override fun onScrollStateChanged(newState: Int) {
        super.onScrollStateChanged(newState)
        // Only SETTLING refreshes or clears the fenshi data here; other states reach only the base
        // class.
        if (newState != RecyclerView.SCROLL_STATE_SETTLING) return
        if (isHeaderScrollable()) {
            refreshFenshiData()
        } else {
            clearFenshiData()
        }
    }

    /**
     * For example, with a screen width of 1080 and a fixed column width of 300 the limit is 780: a
     * scrollX of 200 returns true, and 800 returns false.
     */
    open fun isHeaderScrollable(): Boolean {
        // 表头横向滚动距离小于屏幕宽度减去固定列宽度时为 true
        val slidingView = slidingHeaderView ?: return false
        val headerBar = view.listHeaderBar ?: return false
        val fixFieldWidth = headerBar.fixedViewWidth
        val slidingMAX = screenWidth - fixFieldWidth
        return slidingView.scrollX < slidingMAX
    }

    /**
     * Always removes the current request, even in the background, but resends only in the
     * foreground. The same id and text go to both the foreground and the background sender.
     */
    override fun reSendRequest() {
        removeCurrentRequest()
        if (!isPageForeground) return
        setRequestInfo(requestStartRow, requestCount)
        requestId = QueueManagement.getInstance().addClient(this)
        RequestHelper.sendRequest(currentFrameId, currentPageId, requestId, requestText)
        RequestHelper.sendRequestInBackground(currentFrameId, currentPageId, requestId, requestText)
    }

    /**
     * Rebuilds the ids and text like sendRequest does, but uses only the background sender and
     * does not cancel the previous request first.
     */
    override fun reSetRequest() {
        ids = configModel.stockIds
        requestText = getRequestText(requestStartRow, maxRowCount)

        if (currentPageId == -1 || ids == null) {
            return
        }

        requestId = QueueManagement.getInstance().addClient(this)
        RequestHelper.sendRequestInBackground(currentFrameId, currentPageId, requestId, requestText)
    }

    /**
     * Runs on the communication thread. A non-table struct, or a table with zero rows, ends up as
     * a null model, which clears the table.
     */
    override fun receive(struct: StuffBaseStruct) {
        val data = if (struct is StuffTableStruct) {
            HQDataModel.createModel(struct, ids)
        } else {
            null
        }

        // extIntSecondary is the reply's start row; for example, a reply for row 20 that arrives
        // after the user has moved to row 40 is dropped.
        if (data != null && data.extIntSecondary != requestStartRow) {
            return
        }

        // A null model passes through applyDelistFlags unchanged, so a non-table reply still
        // yields null.
        val processedData = if (data == null || data.rowCount != 0) {
            applyDelistFlags(data, ids, showTpIndex)
        } else {
            null
        }

        val adapter = listManagerView.getAdapter()
        // Column types and names are written into the model before it is handed to the main
        // thread.
        processedData?.let {
            it.extraIds = configModel.columnTypes
            syncStockNames(stockInfoList, it)
        }

        GlobalHandler.post {
            applyModelToUi(processedData, adapter)
        }
    }

    /**
     * Runs on the main thread through GlobalHandler, so hqDataModel and the adapter change
     * together.
     */
    private fun applyModelToUi(model: HQDataModel?, adapter: BaseSelfStockAdapter) {
        hqDataModel = model
        adapter.updateData(model)

        if (isHeaderScrollable()) {
            refreshFenshiData()
        } else {
            clearFenshiData()
        }

        // Read and cleared together so that a restore requested by requestVisibleRows happens only
        // once.
        val firstVisibleRow = firstVisibleRow
        this.firstVisibleRow = null
        if (firstVisibleRow != null) {
            // Runs when the queue goes idle, after the adapter update has been laid out; returning
            // false removes the handler after one run.
            Looper.myQueue().addIdleHandler {
                val totalCount = model?.extIntPrimary
                scrollToRow(firstVisibleRow, totalCount)
                false
            }
        }

        // Posted once more so the check sees the header after layout; if the grid's horizontal
        // offset differs from the header's, the grid is scrolled back to the left.
        GlobalHandler.post(Runnable {
            val hv: View = slidingHeaderView ?: return@Runnable
            val gridView: SlidingRecyclerView = view.slidingRecyclerView
            if (hv.scrollX != gridView.scrolledX) {
                gridView.scrollToLeft()
            }
        })
    }

    private fun resetData() {
        hqDataModel = null
        listManagerView.getAdapter().updateData(null)
    }

    /**
     * Cancels by frame, page and id, and drops this client from the queue; it is called before
     * each fresh send.
     */
    fun removeCurrentRequest() {
        RequestHelper.cancelRequest(currentFrameId, currentPageId, requestId)
        QueueManagement.getInstance().remove(requestId)
    }

    /**
     * Requires a page id and column ids. An empty stock list clears the table on the main thread
     * and sends nothing.
     */
    open fun request() {
        if (currentPageId == -1 || ids == null) {
            return
        }

        if (stockInfoList.isEmpty()) {
            GlobalHandler.post {
                resetData()
            }
            return
        }
        removeCurrentRequest()
        requestId = QueueManagement.getInstance().addClient(this)
        RequestHelper.sendRequest(currentFrameId, currentPageId, requestId, requestText)
        RequestHelper.sendRequestInBackground(currentFrameId, currentPageId, requestId, requestText)
    }

    /**
     * Builds the text with maxRowCount, not the current requestCount, starting from
     * requestStartRow.
     */
    override fun sendRequest() {
        ids = configModel.stockIds
        requestText = getRequestText(requestStartRow, maxRowCount)
        Log4Lib.debug(LOG_TAG, "sendRequest stockInfoList" + stockInfoList.size)
        request()
    }

    /**
     * The multi-stock button in the header is shown only when the property flag is on; its click
     * is debounced by 500 ms and opens frame 2259.
     */
    override fun setDefaultHeader() {
        super.setDefaultHeader()
        val headerBar = view.listHeaderBar ?: return
        val multiStockView = headerBar.findViewById<View>(R.id.tv_multi_stock_show) ?: return
        val hxHqSelfStockPropertyUtils = HxHqSelfStockPropertyUtils.getInstance()
        val showMultiStock = hxHqSelfStockPropertyUtils.multiStockEnabled
        if (!showMultiStock) {
            multiStockView.visibility = View.GONE
        } else {
            multiStockView.visibility = View.VISIBLE
            multiStockView.setDebouncedOnClickListener(500L) {
                HXRouterHelper.newFrameRequest(it.context)
                    .withFrameId(2259)
                    .navigation()
            }
        }
    }

    override fun setDefaultStockConfig(
        stockNames: Array<String>, defaultSortId: Int,
        defaultSortOrder: Int, stockRequestText: String, stockIds: IntArray,
        columnType: IntArray, headType: IntArray, showSortCancel: Boolean
    ) {
        super.setDefaultStockConfig(
            stockNames, defaultSortId, defaultSortOrder,
            stockRequestText, stockIds, columnType, headType, showSortCancel
        )
        // For example, stockIds [10, 55] give "10|55|", with a trailing separator.
        val sb = StringBuilder()
        for (stockId in stockIds) {
            sb.append(stockId).append("|")
        }
        stockIdsText = sb.toString()
    }

    /**
     * The auth listener is added only in the foreground; going to the background also cancels the
     * request and clears fenshi state.
     */
    override fun setPageState(foreground: Boolean) {
        super.setPageState(foreground)
        if (foreground) {
            registerListeners()
        } else {
            unregisterListeners()
        }
    }

    fun requestRefresh() {
        sendRequest()
    }

    fun cancelAndRefresh() {
        removeCurrentRequest()
        clearFenshiData()
    }

    /**
     * Resets only the request state of the adapter's fenshi client; it sends nothing.
     */
    fun clearFenshiData() {
        listManagerView.getAdapter().getFenshiClient().resetRequestState()
    }

    /**
     * Start row rules: if the list and group code are the same, the row is kept; if the list is
     * the same but the code differs, it becomes 0; if the list differs, it becomes 0 and the model
     * is dropped.
     */
    fun updateStockGroup(newGroup: SelfStockGroup?, newStockInfoList: List<EQBasicStockInfo>) {
        if (SelfStockUtil.areBasicStockListsEqual(newStockInfoList, stockInfoList)) {
            if (newGroup?.code != group?.code) {
                //切换group时
                requestStartRow = 0
            }
        } else {
            requestStartRow = 0 //切换group列表数据更新时
            if (hqDataModel != null) {
                hqDataModel = null
                // The table keeps its old rows for up to 1 s; they are cleared only if no new
                // model has been set by then.
                GlobalHandler.postDelayed({
                    if (hqDataModel == null) {
                        listManagerView.getAdapter().updateData(null)
                    }
                }, 1000L)
            }
        }
        // Captured after any reset above, so that setRequestInfo below gets the final start row.
        val currentStartRow = requestStartRow

        // 切换自选分组时，重置首个可见行
        group?.let {
            if (newGroup == null || newGroup.code != it.code) {
                firstVisibleRow = 0
            }
        }

        listManagerView.getAdapter().setCurrentGroup(newGroup)
        group = newGroup
        stockInfoList = newStockInfoList
        // The request template is rebuilt with the new stock codes and markets, keeping
        // stockIdsText as the columns.
        configModel.requestText = buildRequestParams(stockInfoList, stockIdsText)
        setRequestInfo(currentStartRow, maxRowCount)
        if (currentStartRow > 0) {
            updateRequestStartRow(currentStartRow)
        }

        removeCurrentRequest()
        clearFenshiData()
        // Unlike request(), an empty list clears the table right here without posting.
        if (stockInfoList.isNotEmpty()) {
            sendRequest()
        } else {
            hqDataModel = null
            listManagerView.getAdapter().updateData(null)
        }
    }

    /**
     * Rebuilds stocks from the model's name (55), market (34338) and code (4) columns. Returns the
     * table row of the first stock that matches, or -1, together with every row that has both a
     * code and a market.
     */
    fun getCurrentPageStockData(stockInfo: EQBasicStockInfo): ISelfStockHelper.CurrSelfPageStockDataForGGPage {
        val model = hqDataModel ?: return IInternalSelfStockHelper.emptyPageStockData()
        val names = model.getColumnStrings(55) ?: return IInternalSelfStockHelper.emptyPageStockData()
        val marketIds = model.getColumnStrings(34338) ?: return IInternalSelfStockHelper.emptyPageStockData()
        val stockIds = model.getColumnStrings(4) ?: return IInternalSelfStockHelper.emptyPageStockData()
        val allStocks: MutableList<EQBasicStockInfo> = ArrayList()
        var index = -1
        for (i in stockIds.indices) {
            // A missing name becomes "", but a row without a code or market is left out.
            val name = names[i] ?: ""
            val stockId = stockIds[i] ?: continue
            val marketId = marketIds[i] ?: continue
            val stockInfo2: EQBasicStockInfo = StockInfo(name, stockId, marketId)
            if (index < 0 && stockInfo2.isSameStockInfo(stockInfo)) {
                index = i
            }
            allStocks.add(stockInfo2)
        }
        return ISelfStockHelper.CurrSelfPageStockDataForGGPage(index, allStocks)
    }

    /**
     * 查找最新价列(id 10)在请求列中的位置
     */
    private fun findPriceIndex(index: IntArray?): Int {
        if (index == null) {
            return -1
        }

        for (colId in index) {
            if (colId == 10) {
                return index.indexOf(colId)
            }
        }
        return -1
    }

    /**
     * 给停牌股票添加停牌标识
     */
    fun applyDelistFlags(
        data: HQDataModel?,
        ids: IntArray?,
        showTPIndex: Int
    ): HQDataModel? {
        // Edits the model's string and color arrays in place and returns the same model, or null
        // for null input.
        if (showTPIndex < 0) return data
        val resultData = data ?: return null
        if (ids == null) return resultData
        var productFlagIndex = -1
        var flagIndex = 0
        // The loop does not break, so if 34393 appears more than once, its last position wins.
        for (colId in ids) {
            if (colId == 34393) {
                productFlagIndex = flagIndex
            }
            flagIndex++
        }
        val tableStrValues = resultData.stringData
        val tablecolors = resultData.colorData
        val priceIndex = findPriceIndex(ids)

        for (rowIndex in tableStrValues.indices) {
            if (tableStrValues[rowIndex].size > productFlagIndex
                && productFlagIndex >= 0
            ) {
                val flagStr = tableStrValues[rowIndex][productFlagIndex]

                // Blank, "--" and non-digit flags are skipped, so transferTpItem's toLong never
                // sees them.
                if (!isNumericStockFlag(flagStr)) {
                    continue
                }
                // 如果第10位为1则代表停牌
                transferTpItem(
                    flagStr!!,
                    showTPIndex,
                    tableStrValues,
                    tablecolors,
                    rowIndex,
                    priceIndex
                )
            }
        }

        resultData.stringData = tableStrValues

        return resultData
    }

    companion object {

        const val LOG_TAG = "SelfStockPresenter"

        /**
         * 请求字段列表："id|id|...|"；没有字段时使用 [defaultFields]
         */
        fun buildFieldList(fieldIds: List<Int>, defaultFields: String): String {
            if (fieldIds.isEmpty()) return defaultFields
            return fieldIds.joinToString(separator = "|", postfix = "|")
        }

        /**
         * Fields are separated by CRLF and filled in order; the second form also carries the stock
         * and market lists.
         */
        const val REQUEST_FORMAT: String =
            "startrow=%d\r\nrowcount=%d\r\nsortorder=%d\r\nsortid=%d\r\ncolumnorder=%s\r\nupdate=1"
        const val REQUEST_FORMAT_WITH_STOCKS: String =
            ("startrow=%d\r\nrowcount=%d\r\nsortorder=%d\r\n"
                    + "sortid=%d\r\ncolumnorder=%s\r\nupdate=1"
                    + "\r\nselfstockcustom=1\r\nstocklist=%s\r\nmarketlist=%s")

        /**
         * Examples: null, "" and "--" give false; "  " trims to "" and gives false; " 1024 " gives
         * true; "-5" and "1.5" give false.
         */
        fun isNumericStockFlag(stockFlag: String?): Boolean {
            if (TextUtils.isEmpty(stockFlag) || "--" == stockFlag) {
                return false
            }
            val trimmed = stockFlag!!.trim { it <= ' ' }

            if ("" == trimmed) {
                return false
            }

            return trimmed.matches("[0-9]+".toRegex())
        }

        /**
         * The four "%d" values stay literal for a later String.format. Codes and markets are
         * joined in the same order with a trailing "|", so the i-th code pairs with the i-th
         * market; an empty list gives empty lists.
         */
        fun buildRequestParams(list: List<EQBasicStockInfo>, dataIds: String?): String {
            val marketBuilder = StringBuilder()
            val codeBuilder = StringBuilder()
            if (list.isNotEmpty()) {
                for (info in list) {
                    marketBuilder.append(info.mMarket).append("|")
                    codeBuilder.append(info.mStockCode).append("|")
                }
            }
            return RequestParam().addExtension("startrow", "%d")
                .addExtension("rowcount", "%d").addExtension("sortorder", "%d")
                .addExtension("sortid", "%d").addExtension("columnorder", dataIds ?: "")
                .addExtension("selfstockcustom", "1")
                .addExtension("stocklist", codeBuilder.toString())
                .addExtension("marketlist", marketBuilder.toString()).serialize()
        }
    }

    fun getStockInfoAt(position: Int): EQBasicStockInfo? {
        val validList = stockInfoList
        // For an empty list the range is 0..-1, so any position returns null.
        if (position in 0..validList.size - 1) {
            return validList[position]
        }
        return null
    }

    /**
     * 按返回数据同步股票名称，代码或市场与当前列表不一致时停止
     */
    fun syncStockNames(stockInfoList: List<EQBasicStockInfo>, data: HQDataModel) {
        // Runs only when the local list is as long as the server total and the start row lies
        // inside it. For example, a total of 30, a start of 20 and 10 rows cover rows 20 to 29.
        if (stockInfoList.size != data.extIntPrimary) return
        val startRow = data.extIntSecondary
        if (startRow < 0 || startRow >= data.extIntPrimary) return

        val endRow = startRow + data.rowCount

        for (r in startRow until endRow) {
            val stockInfo = stockInfoList[r]
            val stockCode = data.getCellText(r, 4)

            val marketId = data.getCellText(r, 34338)
            // Stops at the first code or market mismatch; rows before it keep their new names,
            // which are written into the shared list objects.
            if (stockInfo.mStockCode != stockCode) {
                return
            }
            if (stockInfo.mMarket != marketId) {
                return
            } else {
                stockInfo.mStockName = data.getCellText(r, 55)
            }
        }
    }

    /**
     * Does nothing without a total or a LinearLayoutManager. The target row is the requested first
     * row plus the current visible span, capped at total - 1.
     */
    fun scrollToRow(firstVisibleRow: Int, totalCount: Int?) {
        if (totalCount == null) return

        // 通过若干次Idle, layout, draw后才会真正加载出来
        // 需要先试图滚动, 然后根据返回的列表, 再确定偏移
        val recyclerView = listManagerView.listComponent.recyclerView
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val lastVisibleRow = firstVisibleRow + lastVisibleItemPosition - firstVisibleItemPosition

        val maxVisibleRow = firstVisibleRow + (lastVisibleItemPosition - firstVisibleItemPosition)
        val recyclerViewHeight =
            recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom

        // For example, a height of 1000 and a row of 120 give 1000 % 120 = 40, so dy = -80.
        var dy = 0
        val firstChild = manager.getChildAt(0)
        val rowHeight = firstChild?.height
        if (rowHeight != null && rowHeight > 0) {
            val remainingHeight = recyclerViewHeight % rowHeight
            dy = remainingHeight - rowHeight
        }

        // For example, with a span target of 50 and a total of 45, the list scrolls to row 44.
        recyclerView.scrollToPosition(if (maxVisibleRow >= totalCount) totalCount - 1 else maxVisibleRow)

        // Posted so that the offset is applied after scrollToPosition has been laid out.
        GlobalHandler.post {
            scrollAfterLayout(
                recyclerView,
                dy,
                totalCount,
                lastVisibleItemPosition,
                firstVisibleItemPosition,
                firstVisibleRow,
                lastVisibleRow
            )
        }
    }

    private fun scrollAfterLayout(
        recyclerView: SlidingRecyclerView,
        dy: Int,
        totalCount: Int,
        lastVisibleItemPosition: Int,
        firstVisibleItemPosition: Int,
        firstVisibleRow: Int,
        lastVisibleRow: Int
    ) {
        // dy is zero or negative, so this moves the content back by that many pixels.
        recyclerView.scrollBy(0, dy) // 滚动最后一行到刚好显示完全
        val currentEndPosition = requestStartRow + requestCount
        val currentMaxVisibleCount = lastVisibleItemPosition - firstVisibleItemPosition
        // A synthetic IDLE state goes through onScrollStateChanged when the view is within the
        // last screenful (for example, total 45, span 8, first row 40: 37 <= 40) or the loaded
        // page ends before the last visible row.
        if (totalCount - currentMaxVisibleCount <= firstVisibleRow || currentEndPosition < lastVisibleRow) {
            GlobalHandler.post {
                onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    }

    private fun unregisterListeners() {
        ConnectionHelper.getConnectionService2().removeAuthListener(this)
        removeCurrentRequest()
        clearFenshiData()
    }

    private fun registerListeners() {
        ConnectionHelper.getConnectionService2().addAuthListener(this)
    }

    /**
     * 当前请求的起始行
     */
    fun getStartRow(): Int = requestStartRow

    /**
     * Sends every code and market of the current model to the fenshi client, with nulls replaced
     * by ""; nothing is sent without a model or either column.
     */
    fun refreshFenshiData() {
        val data = hqDataModel ?: return
        val fenshiClient = listManagerView.getAdapter().getFenshiClient()
        val stockCodes = data.getColumnStrings(4)
        val marketIds = data.getColumnStrings(34338)

        if (stockCodes == null || marketIds == null) return
        fenshiClient.requestFenshi(
            true,
            stockCodes.map { it.orEmpty() }.toTypedArray(),
            marketIds.map { it.orEmpty() }.toTypedArray()
        )
    }

    /**
     * Ignores negative rows. It records the row for a later restore, takes a new queue id and
     * starts two rows earlier, clamped at 0 (1 becomes 0, 10 becomes 8); it sends nothing itself.
     */
    fun requestVisibleRows(firstVisibleRow: Int) {
        if (firstVisibleRow < 0) return
        this.firstVisibleRow = firstVisibleRow
        requestId = QueueManagement.getInstance().addClient(this)
        updateRequestStartRow(max(0, firstVisibleRow - 2))
    }

    fun updateRequestStartRow(requestStartRow: Int) {
        this.requestStartRow = requestStartRow
    }
}
