/*
 * Shows a landscape stock list that requests quote rows for a window around the visible part of a
 * ListView and feeds each reply to an adapter. setStockList must run first, because it stores the
 * stock codes and markets, builds the adapter and wires item clicks. addToBuffer builds a text
 * request (row window, column order, stock list) and sends it under the current frame id. receive
 * turns each reply into a table model, posts it to the adapter, and on the first reply scrolls to
 * the selected row. When scrolling stops on a new first row, refreshTableItems decides whether to
 * request again.
 */
package com.evtanix.android.biz.group.stockgroupold.horizontal

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import com.evtanix.android.component.FenshiKlineUnitiveContainer
import com.evtanix.android.component.UnitiveFrameidChangedListener
import com.evtanix.android.component.draggablelist.ColumnDraggableTable
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel
import com.evtanix.android.component.draggablelist.model.ColumnDraggableTableModelProcessor
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.NetWorkClinet
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.net.RequestUtils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 *
 * 横屏分时界面右侧股票列表
 *
 */
class FenshiKlineUnitivePageStockList : HXUILinearLayout, NetWorkClinet, View.OnClickListener, UnitiveFrameidChangedListener {

    /**
     * 列表适配器
     */
    var mStockListAdapter: UnitiveCurvePageStockListAdapter? = null

    /**
     * 股票点击监听
     */
    interface OnStockItemClickListener {
        /**
         * position is the raw adapter position, while stockInfo is taken at that position minus
         * the model's scrollPos.
         */
        fun onStockItemClick(position: Int, stockInfo: EQBasicStockInfo?)
    }

    /**
     * 横屏分式k线页面接口
     */
    private var curvePageContainer: FenshiKlineUnitiveContainer? = null

    /**
     * Set only through setListenerAndContainer; while null, a click still updates the adapter's
     * selectedIndex.
     */
    private var stockItemClickListener: OnStockItemClickListener? = null
    /**
     * 市场股票列表
     */
    private lateinit var mStockInfoList: List<EQBasicStockInfo>

    /**
     * Built on first access from the companion columnIds and columnNames, and passed to
     * createModel for every reply.
     */
    val mBaseDataCollect by lazy {
        ColumnDraggableTable.BaseDataCollect(4052, 0, 0, 0, columnIds, columnNames)
    }

    /**
     * Latest reply model, kept so the next reply can be compared against it by compareZhangdie;
     * refreshTableItems reads its rows and totalSize.
     */
    private var tableModel: AndroidColumnDraggableTableModel? = null

    val lvStockList: ListView by lazy {
        findViewById(R.id.lvStockList)
    }
    val tvCloseList: TextView by lazy {
        findViewById(R.id.tvCloseList)
    }

    /**
     * 横屏分式k线页面父类构造方法
     */
    constructor(context: Context) : super(context)
    /**
     * 横屏分式k线页面父类构造方法
     * @param attrs 布局属性
     */
    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs)
    /**
     * 横屏分式k线页面父类构造方法
     * @param attrs 布局属性
     * @param  defStyle 样式
     */
    constructor(context: Context,attrs: AttributeSet?,defStyle: Int ): super(context,attrs,defStyle)


    /**
     * 列表上次停止滚动时的第一个可见位置，用来判断是否需要重新拉数据
     */
    var mLastStopPosition = -1

    /**
     * Start row of the last built request window, set by getRequestText; -1 until a request is
     * built.
     */
    private var requestStartRow = -1

    /**
     * Stays -1 until updateCurFrameid runs, and getFrameId then falls back to the current page id.
     */
    private var frameId = -1
    /**
     * Used to place the first request window while the adapter is missing or empty.
     */
    private var originalSelectedIndex = 0

    /**
     * Before setStockList, null is passed, so the request carries empty stocklist and marketlist
     * values.
     */
    private fun getExtraRequestStr(): String {
        val request = StringBuffer()
        request.append("columnorder=")
        appendColumnOrder(request)
        // This line ends with \r\n, while the other request lines end with \n.
        request.append("\r\n")
        request.append("newrealtime=1")
        appendStockListParams(request, if (this::mStockInfoList.isInitialized) mStockInfoList else null)
        return request.toString()
    }

    private fun getRequestText(): String {
        val currentRange = lvStockList.firstVisiblePosition
        val lastVisablePosition = lvStockList.lastVisiblePosition
        val visibleItemCount = lastVisablePosition - currentRange
        // Example: first visible 5, last 15 gives 10 + 16 = 26 rows; with only 6 visible, 6 + 16 =
        // 22 is raised to the floor of 24.
        val realRowCount = Math.max(visibleItemCount + 8 * 2, MAX_REQUEST_COUNT)

        // With no adapter the window starts 8 rows above the selected index, floored at 0: index
        // 20 gives start 12, index 3 gives 0.
        val stockCount = mStockListAdapter?.count ?: return createRequestStr(Math.max(originalSelectedIndex - 8, 0), realRowCount).also { requestStartRow = Math.max(originalSelectedIndex - 8, 0)}
        if (stockCount == 0) {
            return createRequestStr(Math.max(originalSelectedIndex - 8, 0), realRowCount).also { requestStartRow = Math.max(originalSelectedIndex - 8, 0)}
        }

        // Within 8 rows of the end the window is anchored to the end (100 rows, last visible 95,
        // 26 rows gives start 74); otherwise it starts 8 rows above the first visible, so first 40
        // gives 32.
        val startPosition = if (stockCount - lastVisablePosition < prefetchRowCount) {
            Math.max(stockCount - realRowCount, 0)
        } else {
            Math.max(currentRange - prefetchRowCount, 0)
        }
        requestStartRow = startPosition
        return createRequestStr(startPosition, realRowCount)
    }

    private fun getFrameId():Int{
        return if (frameId == -1) HqCoreUtils.getCurPageId() else frameId
    }

    /**
     * getRequestText runs twice here, once for the log and once for the request, and each run sets
     * requestStartRow.
     */
    fun addToBuffer() {
        Log.d(logTag, "request: " + getRequestText())
        RequestUtils.sendRealDataRequest(getFrameId(), requestFunctionId,
                QueueManagement.getInstance().getInstanceId(this), getRequestText(), columnIds, null, 1)
    }

    /**
     * 初始化主题
     */
    private fun initTheme() {
        // Only on page type one does the close button get the themed open-drawer icon.
        if (HqCoreUtils.isPageTypeOne()) {
            val drawable = resources.getDrawable(ThemeManager.getDrawableRes(context, R.drawable.icon_open_drawer))
            tvCloseList.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        // A cache hint of 0 makes the list's scroll cache transparent.
        lvStockList.cacheColorHint = 0
        val devideColor = ThemeManager.getColor(context, R.color.gray_EEEEEE)
        lvStockList.divider = ColorDrawable(devideColor)
        lvStockList.dividerHeight = 1
    }

    /**
     * 添加列表滚动监听器
     */
    fun setupScrollListener() {
        lvStockList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Only an idle state with a changed first visible row refreshes, so a fling costs
                // at most one check when it stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (lvStockList.firstVisiblePosition != mLastStopPosition) {
                        mLastStopPosition = lvStockList.firstVisiblePosition
                        refreshTableItems()
                    }
                }
            }

            // Nothing is done per scroll frame; all work waits for the idle state.
            override fun onScroll(view: AbsListView, firstVisibleItem: Int,
                                  visibleItemCount: Int, totalItemCount: Int) {

            }
        })
    }

    /**
     * 创建请求
     *
     * @param startRow 请求开始的行
     * @param rowCount 每次请求的行数
     * @return 请求字符串
     */
    fun createRequestStr(startRow: Int, rowCount: Int): String {
        // Example start: "rowcount=26\nstartrow=32\nsortid=-1", followed by the extra part.
        val request = StringBuilder("rowcount=")
        request.append(rowCount).append("\n")
                .append("startrow=").append(startRow).append("\n")
                .append("sortid=").append(-1)
        val extra = getExtraRequestStr()
        // getExtraRequestStr always begins with "columnorder=", so this branch is always taken.
        if (extra.trim().isNotEmpty()) {
            request.append('\n').append(extra)
        }
        return request.toString()
    }

    /**
     * Only the close button is handled; it asks the container to react to the stock info toggle.
     */
    override fun onClick(v: View) {
        if (v == tvCloseList){
            curvePageContainer?.handlerClickStockInfo()
        }
    }

    /**
     * The lazy view properties first resolve here, after the children exist, since findViewById
     * needs the inflated layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        tvCloseList.setOnClickListener(this)
        setupScrollListener()
        initTheme()
    }

    /**
     * Resetting hasReceivedData makes the next first reply scroll to the selection again.
     */
    fun onHide() {
        RequestUtils.sendInstanceRequest(getFrameId(), requestFunctionId, QueueManagement.getInstance().getInstanceId(this))
        HqCoreUtils.unregisterNetworkClient(this)
        hasReceivedData = false
    }

    override fun receive(struct: StuffBaseStruct) {
        // The new model is compared with the previous one before it replaces tableModel; the
        // adapter update is posted rather than done inline.
        val model = ColumnDraggableTableModelProcessor.markSuspended(
                ColumnDraggableTableModelProcessor.createModel(struct, mBaseDataCollect, null))
        ColumnDraggableTableModelProcessor.compareZhangdie(model, tableModel)
        tableModel = model
        GlobalHandler.post { applyModelToAdapter() }

        // The flag limits the scroll-to-selection to the first reply after setup or onHide.
        if (!hasReceivedData) {
            lvStockList.post { notifyAndScrollToSelection() }
            hasReceivedData = true
        }
    }

    override fun request() {
        addToBuffer()
    }

    /**
     * 重新请求数据
     */
    fun requestAndAddToBuffer() {
        addToBuffer()
        // Queues the request through addToBuffer, then triggers sending with
        // sendBackgroundRequest(true).
        RequestUtils.sendBackgroundRequest(true)
    }

    private fun applyModelToAdapter() {
        mStockListAdapter?.let { adapter ->
            adapter.tableModel = tableModel
        }
    }

    fun notifyDataSetChanged(){
        mStockListAdapter?.let {
            it.notifyDataSetChanged()
        }
    }

    /**
     * 首次收到数据后刷新列表并定位到选中项
     */
    private fun notifyAndScrollToSelection() {
        // After jumping to selectedIndex, refreshTableItems runs 300 ms later so the window is
        // checked at the new position.
        notifyDataSetChanged()
        mStockListAdapter?.let {
            lvStockList.setSelection(it.selectedIndex)
            lvStockList.postDelayed({ refreshTableItems() }, 300)
        }
    }

    /**
     * 设置股票数据
     */
    fun setStockList(stockInfoList:List<EQBasicStockInfo>,originalSelectedIndex:Int){
        // Each call replaces the adapter and reinstalls the item click listener.
        mStockInfoList = stockInfoList
        this.originalSelectedIndex = originalSelectedIndex
        mStockListAdapter = UnitiveCurvePageStockListAdapter(context, originalSelectedIndex, stockInfoList, lvStockList)
        lvStockList.adapter = mStockListAdapter
        onStockListItemClick()
    }

    /**
     * item 点击
     */
    private fun onStockListItemClick() {
        lvStockList.onItemClickListener = (AdapterView.OnItemClickListener { parent, view, position, id ->
            var realPosition = position
            val startRow = mStockListAdapter?.tableModel?.scrollPos ?: 0
            if (startRow > 0) {
                realPosition -= startRow
            }
            val stockInfoSize = mStockListAdapter?.stockList ?.size ?: 0
            if (!(realPosition < 0 || realPosition >= stockInfoSize)) {
                // selectedIndex keeps the raw position, while the stock is taken at the shifted
                // index.
                mStockListAdapter?.selectedIndex = position
                val stockInfo = mStockListAdapter?.stockList ?.get(realPosition)
                stockItemClickListener?.onStockItemClick(position, stockInfo)
            }
        })
    }


    /**
     * 手动刷新显示区域的数据
     */
    fun refreshTableItems() {
        // 模型为空直接返回
        val tempTableModel = tableModel ?: return
        // 如果滚动到显示区域数据范围之内，不用重新请求数据
        val firstVisiblePosition = lvStockList.firstVisiblePosition
        val lastVisiblePosition = lvStockList.lastVisiblePosition
        // Example with requestStartRow 32 and 26 rows: first visible 30 requests, last visible 50
        // returns, and last visible 60 with totalSize 100 requests.
        if(firstVisiblePosition < requestStartRow ){
            requestAndAddToBuffer()
        }else if (lastVisiblePosition < requestStartRow + tempTableModel.rows
                || tempTableModel.rows <= 0){
            return
        }else if (lastVisiblePosition < tempTableModel.totalSize){
            requestAndAddToBuffer()
        }
    }

    /**
     * 拼接获取的列
     *
     * @param sb 拼接的字符串
     */
    fun appendColumnOrder(sb: StringBuffer) {
        // Each id ends with "|", e.g. "55|10|…|34393|", and then one more id is appended after the
        // loop.
        for (columnId in columnIds) {
            sb.append(columnId).append("|")
        }
        // 额外追加一列 34338
        sb.append(34338).append("|")
    }

    /**
     * 构建股票请求需要的参数
     *
     * @param sb 拼接的字符串
     * @param stockList 请求需要添加的股票列表
     */
    fun appendStockListParams(sb: StringBuffer,
                                      stockList: List<EQBasicStockInfo>?) {
        // Output lines: selfstockcustom=1, then stocklist= and marketlist= as "|"-terminated
        // values, then update=1.
        sb.append("\n")
        val stockBuffer = StringBuffer()
        val stockMarketBuffer = StringBuffer()
        stockList?.let {
            // Codes and markets are appended in the same order, so the two lists line up by
            // position.
            for (stockInfo in it) {
                stockBuffer.append(stockInfo.mStockCode).append("|")
                stockMarketBuffer.append(stockInfo.mMarket).append("|")
            }
        }
        sb.append("selfstockcustom=1").append("\n")
        sb.append("stocklist=").append(stockBuffer).append("\n")
        sb.append("marketlist=").append(stockMarketBuffer).append("\n")
        sb.append("update=1")
    }

    override fun updateCurFrameid(curUnitiveFrameid: Int) {
        // Once set, this id replaces the current page id in every later request.
        frameId = curUnitiveFrameid
    }

    /**
     *
     * 设置列表点击回调以及横屏分式k线页面父布局
     *
     * @param onStockItemClickListener  列表点击回调
     * @param curvePageContainer 横屏分式k线页面父布局
     */
    fun setListenerAndContainer(onStockItemClickListener:OnStockItemClickListener,curvePageContainer:FenshiKlineUnitiveContainer){
        // Stored for item clicks and for the close button's onClick.
        stockItemClickListener = onStockItemClickListener
        this.curvePageContainer = curvePageContainer
    }

    /**
     * 是否已收到过数据
     */
    private var hasReceivedData = false

    /**
     * MAX_REQUEST_COUNT acts as a floor through Math.max, and prefetchRowCount is both the margin
     * above the visible rows and the near-end threshold; the empty-adapter path uses a literal 8.
     */
    companion object {
        const val logTag = "LandScapeCurvePageStock"
        /**
         * 请求的功能号
         */
        const val requestFunctionId = 1264
        /**
         * 单次请求的最少行数
         */
        const val MAX_REQUEST_COUNT = 24
        /**
         * 滚动时候预取数据的数量
         */
        const val prefetchRowCount = 8

        /**
         * 表头的id
         */
        val columnIds: IntArray = intArrayOf(55, 10, 34818, 34338, 4, 34393)

        /**
         * 表头的名称
         */
        val columnNames: Array<String> = arrayOf("名称", "现价", "涨幅")
    }
}
