/*
 * Shows a tab list of trade details for one stock. parseRuntimeParam stores the stock, and
 * request() then sends request 1214 with a parameter string from buildRequestParams. Replies
 * arrive in receive, which hands them to handleStuffStruct on GlobalHandler. A table reply goes
 * through updateTable, with a second post, to fillItems. fillItems fills the parallel dataRows and
 * colorRows lists, then rebuilds items newest-first, up to DEFAULT_REQUEST_COUNT, and pushes them
 * to adapter4. A text reply becomes the no-data message and empties the list.
 */
package com.evtanix.android.component.fenshitab.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient
import com.evtanix.android.component.fenshitab.interfaces.TabViewContainer
import com.evtanix.android.lgt.FenshiListBaseContent
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.Component
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent
import com.evtanix.util.HqCoreUtils

/**
 * 分时 tab 中的明细列表，以请求 1214 拉取数据并倒序展示最近的明细。
 */
class GGQQMingXiComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FenshiListBaseContent(context, attrs), Component, TabViewContainer, TabNetWorkClient, IQuoteTabContent {

    companion object {
        /**
         * fillItems reads these ids for every row, and the item properties are filled from the
         * same ids, so an id dropped here leaves its column null.
         */
        private val FIELD_IDS = intArrayOf(
            1,       // 时间
            10,      // 现价
            49,      // 数量
            71,      // 增仓
            2515,    // 性质
            56       // Unixtime
        )

        /**
         * Used both as the rowcount sent in the request and as the cap on how many rows fillItems
         * turns into items.
         */
        const val DEFAULT_REQUEST_COUNT = 50

        /**
         * Returns the shared array itself, so a caller that writes into it changes what fillItems
         * reads.
         */
        fun getFieldIds(): IntArray = FIELD_IDS

        /**
         * A table reply first restores the standard no-data text and then shows the rows. A text
         * reply puts the server text in place of the no-data message and empties all three lists
         * and the adapter. Any other type, and null, is ignored.
         */
        @JvmStatic
        internal fun handleStuffStruct(data: StuffBaseStruct?, view: GGQQMingXiComponent) {
            when (data) {
                is StuffTableStruct -> {
                    view.setNodataInfoText(view.context.getString(R.string.list_nodata_info))
                    view.updateTable(data, data.isRealData)
                }
                is StuffTextStruct -> {
                    view.setNodataInfoText(data.content)
                    view.dataRows.clear()
                    view.colorRows.clear()
                    view.items.clear()
                    view.adapter4.updateItems(view.items)
                }
            }
        }

        /**
         * Runs on GlobalHandler after updateTable posts it, so every list here is touched on that
         * handler's thread only.
         */
        @JvmStatic
        internal fun fillItems(table: StuffTableStruct, isRealData: Boolean, view: GGQQMingXiComponent) {
            val rowCount = table.row
            // Non-real data replaces the stored rows. Real data is appended after them, so rows
            // pile up across replies.
            if (!isRealData) {
                view.dataRows.clear()
                view.colorRows.clear()
            }
            if (rowCount > 0) {
                for (rowIndex in 0 until rowCount) {
                    val rowData = HashMap<Int, String>()
                    val rowColor = HashMap<Int, Int>()
                    // A field whose value array is null or empty is left out of the row map, so
                    // that item property stays null. A null entry in the array becomes an empty
                    // string.
                    for (fieldId in FIELD_IDS) {
                        val fieldValues = table.getData(fieldId)
                        val colorValues = table.getDataColor(fieldId)
                        if (!fieldValues.isNullOrEmpty()) {
                            rowData[fieldId] = fieldValues[rowIndex] ?: ""
                        }
                        if (colorValues != null && colorValues.isNotEmpty()) {
                            rowColor[fieldId] = colorValues[rowIndex]
                        }
                    }
                    view.dataRows.add(rowData)
                    view.colorRows.add(rowColor)
                }
            }
            view.items.clear()
            // With 120 stored rows, displayCount is 50 and idx 0..49 maps to rowIndex 119..70.
            // With 12 rows, all 12 are shown.
            val displayCount = minOf(DEFAULT_REQUEST_COUNT, view.dataRows.size)
            if (displayCount > 0) {
                for (idx in 0 until displayCount) {
                    // Walks from the end of dataRows so the latest row is first in the list.
                    val rowIndex = view.dataRows.size - 1 - idx
                    val rowData = view.dataRows[rowIndex]
                    val rowColor = if (rowIndex < view.colorRows.size) view.colorRows[rowIndex] else null
                    val item = MingXiItem().apply {
                        time = rowData[1]
                        price = rowData[10]
                        priceColor = view.getColor(rowColor, 10)
                        amount = rowData[49]
                        amountColor = view.getColor(rowColor, 49)
                        zengcang = rowData[71]
                        zengcangColor = view.getColor(rowColor, 71)
                        nature = rowData[2515]
                        natureColor = view.getColor(rowColor, 2515)
                        unixtime = rowData[56]
                    }
                    view.items.add(item)
                }
            }
            view.adapter4.updateItems(view.items)
        }
    }

    /**
     * Set only by parseRuntimeParam. request() sends nothing while this is null.
     */
    private var stockInfo: EQBasicStockInfo? = null
    /**
     * dataRows and colorRows are filled together, so index i in both describes the same row.
     */
    private val dataRows = mutableListOf<Map<Int, String>>()
    private val colorRows = mutableListOf<Map<Int, Int>>()
    /**
     * Rebuilt from scratch on every fillItems. The adapter copies it, so clearing it alone does
     * not change what is on screen.
     */
    private val items = mutableListOf<MingXiItem>()
    private val adapter4 = GGQQMingXiAdapter()

    /**
     * Each color field holds the raw value from the reply, or -1 when the reply had no color for
     * that field.
     */
    data class MingXiItem(
        var time: String? = null,
        var price: String? = null,
        var priceColor: Int = 0,
        var amount: String? = null,
        var amountColor: Int = 0,
        var zengcang: String? = null,
        var zengcangColor: Int = 0,
        var nature: String? = null,
        var natureColor: Int = 0,
        var unixtime: String? = null
    )

    inner class GGQQMingXiAdapter : FenshiListBaseContent.FenshiListViewAdapter {
        // A separate list from the outer items and replaced only through updateItems, which
        // refreshes all rows after copying.
        private var items: MutableList<MingXiItem> = mutableListOf()

        fun updateItems(list: List<MingXiItem>) {
            items.clear()
            items.addAll(list)
            refreshAllItems()
        }

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): MingXiItem? =
            if (position in items.indices) items[position] else null

        // Reuses convertView when given, otherwise inflates the row layout. Colors go through
        // HexinUtils.getThemeColor each time a row is bound.
        override fun getView(position: Int, convertView: View?): View {
            val item = items[position]
            val view = convertView ?: View.inflate(context, R.layout.view_ggqq_mingxi_item, null)
            val tvTime = view.findViewById<TextView>(R.id.tv_time)
            val tvPrice = view.findViewById<TextView>(R.id.tv_price)
            val tvAmount = view.findViewById<TextView>(R.id.tv_amount)
            val tvZengcang = view.findViewById<TextView>(R.id.tv_zengcang)
            val viewNature = view.findViewById<TextView>(R.id.tv_nature)
            tvTime.text = item.time
            tvPrice.text = item.price
            tvPrice.setTextColor(HexinUtils.getThemeColor(item.priceColor, context))
            tvAmount.text = item.amount
            tvAmount.setTextColor(HexinUtils.getThemeColor(item.amountColor, context))
            tvZengcang.text = item.zengcang
            tvZengcang.setTextColor(HexinUtils.getThemeColor(item.zengcangColor, context))
            viewNature.text = item.nature
            viewNature.setTextColor(HexinUtils.getThemeColor(item.natureColor, context))
            return view
        }
    }

    /**
     * Returns -1 when the row has no color map or no entry for the id.
     */
    private fun getColor(map: Map<Int, Int>?, id: Int): Int {
        val v = map?.get(id)
        return v ?: -1
    }

    /**
     * Each parameter is preceded by CRLF. For stock code 600000 with no usable market the result
     * is "\r\nunixtime=1\r\nstockcode=600000\r\nnopush=0\r\nrowcount=50\r\nendtime=0". marketcode
     * is added only when the market id is valid and the market string is non-empty.
     */
    private fun buildRequestParams(stockCode: String): String {
        val builder = StringBuilder()
        builder.append("\r\nunixtime=1")
        builder.append("\r\nstockcode=").append(stockCode)
        stockInfo?.let {
            if (it.isMarketIdValiable) {
                val marketCode = it.mMarket ?: ""
                if (marketCode.isNotEmpty()) {
                    builder.append("\r\nmarketcode=").append(marketCode)
                }
            }
        }
        builder.append("\r\nnopush=0")
        builder.append("\r\nrowcount=").append(DEFAULT_REQUEST_COUNT)
        builder.append("\r\nendtime=0")
        return builder.toString()
    }

    override fun onPageFinishInflate(uiController: HXUIController?) {}

    /**
     * The queue instance id ties the reply back to this view's receive.
     */
    override fun request() {
        val code = stockInfo?.mStockCode ?: return
        HqCoreUtils.sendRequest(
            HqCoreUtils.getCurPageId(),
            1214,
            QueueManagement.getInstance().getInstanceId(this),
            buildRequestParams(code)
        )
    }

    override fun onForeground() {
        initTheme()
    }

    override fun onBackground() {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The list starts with no paging and an empty no-data text until the first reply sets one.
        hasMoreData = false
        setAdapter(adapter4)
        setNodataInfoText("")
    }

    override fun parseRuntimeParam(param: EQParam?) {
        val value = param?.value
        if (value is EQBasicStockInfo) {
            stockInfo = value
        }
    }

    /**
     * Posted so the view work runs on GlobalHandler. A table reply is posted a second time by
     * updateTable before fillItems runs.
     */
    override fun receive(stuffBaseStruct: StuffBaseStruct?) {
        GlobalHandler.post {
            handleStuffStruct(stuffBaseStruct, this)
        }
    }

    fun onTabReset() {}

    /** Only the latest page of details is shown, so there is never a further page to load. */
    override fun loadMoreData() {
        hasMoreData = false
    }

    override fun lock() {}

    override fun unlock() {}

    override fun onRemove() {}

    override fun onActivity() {}

    override fun onRequestRemove() {
        // Sends request 1214 again without parameters, using this view's instance id. This must
        // come before removeInstance, which drops that id from the queue.
        HqCoreUtils.sendRequest(
            HqCoreUtils.getCurPageId(),
            1214,
            QueueManagement.getInstance().getInstanceId(this)
        )
        QueueManagement.getInstance().removeInstance(this)
    }

    override fun getScrollChild(): View? = findViewById(R.id.tab_scrollView)

    override fun OnNotifyProcess(url: String?): Int = 0

    /**
     * Called from onForeground, so the background follows the current theme each time the tab
     * comes back.
     */
    override fun initTheme() {
        setBackgroundColor(ThemeManager.getColor(context, R.color.hxui_common_color_bg))
    }

    /**
     * Defers filling to GlobalHandler, so the list changes after the current handler task ends.
     */
    private fun updateTable(struct: StuffTableStruct, isRealData: Boolean) {
        GlobalHandler.post {
            fillItems(struct, isRealData, this)
        }
    }
}
