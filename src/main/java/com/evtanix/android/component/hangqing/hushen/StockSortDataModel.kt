/*
 * Requests a sorted stock list for one market, parses the table reply into SingleStockInfo rows,
 * and passes them to a listener on the GlobalHandler. requestSort stores sortType and sends the
 * sort parameters. When a StuffTableStruct arrives, receive parses it and posts dispatchResult.
 * parseStocks reads the sortType current at reply time to pick the changing-value column, so
 * switching type before the reply arrives changes which column is read. stocks keeps the last
 * non-empty result.
 */
package com.evtanix.android.component.hangqing.hushen

import android.graphics.Color
import com.evtanix.android.ui.NetWorkClinet
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.HangQingBaseUtils
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.net.RequestUtils

class StockSortDataModel: NetWorkClinet {


    constructor()

    /**
     * Binds the model to a market; the no-argument constructor leaves marketId at 0.
     */
    constructor(mId: Int){
        marketId = mId
    }

    // 所属板块列ID
    private val blockDataId = 0x8CE8


    private var riseSortOrder = 0
    private val fallSortOrder = 1

    // 默认情况下是 涨跌幅 降序
    var sortType = SelectType.PRICE_FALL
    // 请求页面ID
    var pageId = 0x908
    // 市场ID
    var marketId = 0

    private var listener: OnDataReceiveListener? = null
    var stocks: List<SingleStockInfo> = ArrayList()

    /**
     * PRICE_FALL maps to 1, and every other type maps to riseSortOrder, which is 0. For example,
     * TURNOVER_RATE sends sortorder=0.
     */
    private fun getSortOrder(type: SelectType): Int {
        return if (type == SelectType.PRICE_FALL) fallSortOrder else riseSortOrder
    }

    // 按当前页面ID发送请求，不带排序参数
    fun requestData() {
        // With pageId 0 nothing is sent. requestSort does not make this check.
        if (pageId != 0) {
            RequestUtils.sendInstanceRequest((pageId),
                0x4b8, QueueManagement.getInstance().getInstanceId(this))
        }
    }

    fun requestSort(type: SelectType, forceRefresh: Boolean = true) {
        sortType = type
        // Example: PRICE_FALL with marketId 17 gives the lines startrow=0, rowcount=showItemCount,
        // marketid=17, sortorder=1, sortid=34818. trimIndent strips the shared indentation so each
        // key starts its own line.
        val sortRequest = """
            startrow=0
            rowcount=${StockSortListPresenter.showItemCount}
            marketid=$marketId
            sortorder=${getSortOrder(type)}
            sortid=${getSortId(type)}
        """.trimIndent()
        // Both branches send the same page, the same 0x4b8 id, the same instance id and the same
        // parameters. Only the RequestUtils method differs.
        if (!forceRefresh) {
            RequestUtils.sendRequest(pageId, 0x4b8, QueueManagement.getInstance().getInstanceId(this), sortRequest)
        } else
            RequestUtils.sendDefaultRequest(pageId, 0x4b8, QueueManagement.getInstance().getInstanceId(this), sortRequest)
    }

    override fun request() {
    }

    override fun receive(baseStruct: StuffBaseStruct) {
        if (baseStruct is StuffTableStruct) {
            val tableStruct = baseStruct
            val parseData = parseStocks(tableStruct)
            // Parsing runs on the thread that calls receive. Only the result dispatch is posted
            // through GlobalHandler. Replies that are not tables are ignored.
            GlobalHandler.post{dispatchResult(parseData, this)}
        }
    }

    fun getSortId(type: SelectType): Int {
        return when (type) {
            // Rise and fall share a column. Their direction comes only from getSortOrder.
            SelectType.PRICE_RISE, SelectType.PRICE_FALL -> 34818
            SelectType.RISE_SPEED -> 0x30
            SelectType.TRANSACTION -> 19
            SelectType.NET_VOLUME -> 34370
            SelectType.VOLUME_RELATIVE_RATIO -> 34311
            SelectType.TURNOVER_RATE -> 34312
            SelectType.NET_INFLOW -> 34391
        }
    }

    /**
     * Each column is fetched once, and row i is then read by index. A missing or short column
     * gives "" for text or Color.BLACK for colour, so no row is dropped.
     */
    fun parseStocks(tableStruct: StuffTableStruct): List<SingleStockInfo> {
        val list: MutableList<SingleStockInfo> = java.util.ArrayList()
        val row = tableStruct.row
        val codes = tableStruct.getData(0x04)
        val names = tableStruct.getData(0x37)
        val markets = tableStruct.getData(34338)
        val prices = tableStruct.getData(0x0A)
        val priceColors = tableStruct.getDataColor(0x0A)
        val anarlysisDesc = tableStruct.getData(34393)
        // 所属板块
        val luodieBlock = tableStruct.getData(blockDataId)
        // 变动值得原始数据
        val valueDesc = tableStruct.getData(getSortId(sortType))
        // 变动值得颜色
        val valueColor = tableStruct.getDataColor(getSortId(sortType))
        //logo Type
        val logoType = tableStruct.getData(34393)

        // A row count of zero or less returns an empty list.
        if (row > 0) {
            for (i in 0 until row) {
                val unit = SingleStockInfo(
                    getStringAt(i, names),
                    getStringAt(i, codes),
                    getStringAt(i, markets)
                )
                unit.currentPrice = getStringAt(i, prices)
                unit.currentPriceColor = getColorAt(i, priceColors)
                unit.belongedBlock = getStringAt(i, luodieBlock)

                unit.variableSortValue = getStringAt(i, valueDesc)
                unit.variableSortColor = getColorAt(i, valueColor)

                unit.logoType = HangQingBaseUtils.stockFlagToMask(getStringAt(i, logoType))
                getStringAt(i, anarlysisDesc)
                list.add(unit)
            }
        }
        return list
    }

    private fun getStringAt(i: Int, data: Array<String>?): String {
        // Both a null array and a null element at i give "".
        return if (data != null && data.size > i) data[i] ?: "" else ""
    }

    private fun getColorAt(i: Int, data: IntArray?): Int {
        return if (data != null && data.size > i) data[i] else Color.BLACK
    }

    class SingleStockInfo(name: String, code: String, market: String) : EQBasicStockInfo(name, code, market){
        var releativeBlock: ArrayList<String>? = null
        var currentPrice = ""
        var currentPriceColor = Color.BLACK
        var variableSortValue = ""
        var variableSortColor = Color.BLACK
        var belongedBlock = ""
        var logoType = Color.BLACK
        var analysisDesc = ""

    }

    // 选择器的类型
    enum class SelectType {
        PRICE_RISE,
        PRICE_FALL,
        RISE_SPEED,
        TRANSACTION,
        NET_VOLUME,
        VOLUME_RELATIVE_RATIO,
        TURNOVER_RATE,
        NET_INFLOW;
    }

    fun getListener(): OnDataReceiveListener? {
        return listener
    }

    fun setListener(listener: OnDataReceiveListener?) {
        this.listener = listener
    }

    interface OnDataReceiveListener {
        fun onReceive(data: List<SingleStockInfo>)
    }

    companion object {
        // 更新列表并通知监听者
        fun dispatchResult(parseTable: List<SingleStockInfo>, sender: StockSortDataModel) {
            // An empty result keeps the previous stocks, but the listener is still called with the
            // empty list.
            if (parseTable.isNotEmpty()) sender.stocks = parseTable
            if (sender.listener != null) {
                sender.listener!!.onReceive(parseTable)
            }
        }
    }
}
