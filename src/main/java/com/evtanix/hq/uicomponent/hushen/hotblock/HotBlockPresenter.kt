/*
 * Drives a hot-block list with three tabs: it asks for the first five rows sorted by a column
 * chosen for the current tab, parses each table reply into BaseBlockData rows, caches them per tab
 * and refreshes the HotBlockComponent. Replies arrive through receive; the list is parsed there,
 * then cache and view updates are posted to GlobalHandler. onTabClick changes currentSelectType,
 * sends a new request and shows any cached list at once. The request ids, sort ids, parse columns
 * and detail page all depend on currentSelectType. currentTradeState 8 replaces the list with an
 * initial-state tip.
 */
package com.evtanix.hq.uicomponent.hushen.hotblock

import android.graphics.Color
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.action.EQGotoPageNaviAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.hq.uicomponent.util.getColorAt
import com.evtanix.hq.uicomponent.util.getValueAt
import com.evtanix.hq.uicomponent.util.jumpToSingleStockPage
import com.evtanix.hq.uicomponent.view.TabCornerBar
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

internal class HotBlockPresenter(private val view: HotBlockComponent) : ITCPClient, TabCornerBar.OnTabClickListener {

    /**
     * Fallback for blocks when a tab has nothing cached; the shown code never adds to it.
     */
    private val emptyBlocks = mutableListOf<BaseBlockData>()
    var currentSelectType: SelectType = SelectType.LATEST_PRICE_CHANGE
    /**
     * Only non-empty parsed lists are stored, so a tab shows its last good data while a new
     * request is pending.
     */
    private val blockCache = hashMapOf<SelectType, List<BaseBlockData>>()

    var blocks: List<BaseBlockData> = emptyBlocks

    /**
     * When this is 8, onTabClick shows the init tip and receive skips refreshView, though blocks
     * and cache still update.
     */
    var currentTradeState: Int = 0

    private fun getDetailAction(): EQGotoFrameAction {
        // The first branch is taken only for INFLOW with property t1; all other cases fall through
        // to the second.
        val action: EQGotoPageNaviAction = if (currentSelectType == SelectType.INFLOW && HqCorePropertyUtils.getProperty().t1) {
            EQGotoPageNaviAction(1, 2309, 2247).apply {
                val param: EQParam = EQGotoParam(40, 34391)
                param.putExtraKeyValue("need_show_bankuai", true)
                setParam(param)
            }
        } else {
            EQGotoPageNaviAction(
                1,
                2334,
                2368
            ).apply {
                val ctrlId = 5008
                // Reaching this line means not (INFLOW and t1), so only INFLOW without t1 gets
                // 34391. For example, LAST_5_DAY_PRICE_CHANGE gives 34376, and INFLOW with t1
                // never gets here.
                val sortId = if (HqCorePropertyUtils.getProperty().t1 || currentSelectType != SelectType.INFLOW) {
                    getPriceChangeId()
                } else {
                    34391
                }
                val crtlAndSortData = CrtlAndSortData(ctrlId, sortId)
                val param = EQGotoParam(40, crtlAndSortData)
                param.dispatchToAll()
                setParam(param)
            }
        }
        return action
    }

    private fun getPageId(): Int {
        return if (currentSelectType == SelectType.INFLOW) 1283 else 1358
    }

    /**
     * 板块涨跌排行 34313
     * 近5日板块涨跌排行 34376
     */
    private fun getPriceChangeId(): Int {
        return when (currentSelectType) {
            SelectType.LAST_5_DAY_PRICE_CHANGE -> 34376
            else -> 34313
        }
    }

    /**
     * The request is sorted by the inflow column for INFLOW and by the tab's price-change column
     * otherwise.
     */
    private fun getRequestSortId(): Int {
        return when (currentSelectType) {
            SelectType.INFLOW -> 34391
            else -> getPriceChangeId()
        }
    }

    private fun getRequestText(): String {
        // Asks for five rows starting at row 0; parseBlockList reads however many rows the reply
        // carries.
        return """
            startrow=0
            rowcount=5
            sortorder=0
            sortid=${getRequestSortId()}
            adddata=1
        """.trimIndent()
    }

    private fun getTabText(): String {
        return when (currentSelectType) {
            SelectType.INFLOW -> view.context.getString(R.string.hx_hangqing_hotblock_title_fund_inflow)
            SelectType.LAST_5_DAY_PRICE_CHANGE -> view.context.getString(R.string.hx_hangqing_hotblock_title_last_5_day_price_change)
            SelectType.LATEST_PRICE_CHANGE -> view.context.getString(R.string.hx_hangqing_hotblock_title_today_price_change)
        }
    }

    private fun handleHotBlockTabChangedUmsEvent(tabIndex: Int, item: String?) {
        // Tab indices outside 0 to 2 are tracked under the first tab's event id.
        val eventId = when (tabIndex) {
            0 -> "hq_3_1_1_37"
            1 -> "hq_3_1_1_38"
            2 -> "hq_3_1_1_39"
            else -> "hq_3_1_1_37"
        }

        HqCollectUtils.trackButtonClick(eventId, item ?: "")
    }

    /**
     * Reads the code, name, market and price-change columns by id and builds one entry per row. In
     * the INFLOW tab the price change uses 34313 and the inflow columns are read as well. Other
     * tabs leave inflow empty and inflowColor black.
     */
    private fun parseBlockList(struct: StuffTableStruct): List<BaseBlockData> {
        val blockList = mutableListOf<BaseBlockData>()
        val row = struct.row
        val stockCodeList = struct.getData(4)
        val stockNameList = struct.getData(55)
        val stockMarketList = struct.getData(34338)
        val priceChangeList = struct.getData(getPriceChangeId())
        val priceChangeColorList = struct.getDataColor(getPriceChangeId())

        // A reply with zero rows yields an empty list, which receive discards.
        for (i in 0 until row) {
            BaseBlockData(getValueAt(i, stockNameList), getValueAt(i, stockCodeList), getValueAt(i, stockMarketList)).apply {
                priceChange = getValueAt(i, priceChangeList)
                priceChangeColor = getColorAt(i, priceChangeColorList)
                if (currentSelectType == SelectType.INFLOW) {
                    val inflowList = struct.getData(34391)
                    val inflowColorList = struct.getDataColor(34391)
                    inflow = getValueAt(i, inflowList)
                    inflowColor = getColorAt(i, inflowColorList)
                }
                blockList.add(this)
            }
        }

        return blockList
    }

    fun addRequestToBuffer() {
        HqCoreUtils.sendRequest(
            2312,
            getPageId(),
            QueueManagement.getInstance().getClientId(this),
            getRequestText()
        )
    }

    fun jumpToSingleBlockPage(chosenIndex: Int) {
        // The tracking event is sent only for a valid index; jumpToSingleStockPage gets the index
        // unchanged.
        if (chosenIndex in blocks.indices) {
            val stockInfo = blocks[chosenIndex]
            val params = hashMapOf<String, Any>().apply {
                put("tab_name", getTabText())
                put("button_name", stockInfo.name)
            }
            HqCollectUtils.trackParams("hq_3_1_1_40", params)
        }

        jumpToSingleStockPage(blocks, chosenIndex, 2210)
    }

    fun jumpToWholeListPage() {
        HqCoreUtils.gotoAction(getDetailAction())
    }

    override fun onTabClick(tabIndex: Int, item: String) {
        // An unknown index keeps the current type but still resends its request.
        currentSelectType = when (tabIndex) {
            0 -> SelectType.LATEST_PRICE_CHANGE
            1 -> SelectType.INFLOW
            2 -> SelectType.LAST_5_DAY_PRICE_CHANGE
            else -> currentSelectType
        }
        val manager = QueueManagement.getInstance()
        // The client is removed before its id is asked for again for the new request. Late replies
        // are still filtered in receive by comparing tab types.
        manager.removeClient(this)
        HqCoreUtils.sendRequest2(
            2312,
            getPageId(),
            manager.getClientId(this),
            getRequestText()
        )

        handleHotBlockTabChangedUmsEvent(tabIndex, item)

        // Shows the cached list immediately, or the empty list when this tab has no data yet.
        blocks = blockCache[currentSelectType] ?: emptyBlocks
        if (currentTradeState == 8) {
            view.showEmptyView(view.context.getString(R.string.hx_hangqing_trade_state_init_tips))
        } else {
            refreshView()
        }
    }

    override fun receive(struct: StuffBaseStruct?) {
        if (struct == null || struct !is StuffTableStruct) {
            return
        }

        // Captured before parsing, because parseBlockList and the posted block read
        // currentSelectType, which a tab click may change meanwhile.
        val selectType = currentSelectType
        val blockList = parseBlockList(struct)

        GlobalHandler.post {
            if (blockList.isNotEmpty()) {
                // The list is cached under the tab selected when the reply was parsed, and shown
                // only if that tab is still selected.
                blockCache[selectType] = blockList
                if (selectType == currentSelectType) {
                    blocks = blockList
                    if (currentTradeState != 8) {
                        refreshView()
                    }
                }
            }
        }
    }

    /**
     * Shows the no-data message instead of the list when blocks is empty.
     */
    fun refreshView() {
        if (blocks.isEmpty()) {
            view.showEmptyView(view.context.getString(R.string.hx_hangqing_list_nodata_info))
        } else {
            view.refreshRecyclerView()
        }
    }

    /**
     * Counterpart to the request path: drops this presenter from QueueManagement.
     */
    fun releaseData() {
        QueueManagement.getInstance().removeClient(this)
    }

    //所属板块基础信息
    class BaseBlockData(name: String, code: String, market: String) : EQBasicStockInfo(name, code, market) {
        /**
         * The values are kept as the strings received. Both colors stay black unless
         * parseBlockList sets them.
         */
        var priceChange = ""
        var priceChangeColor: Int = Color.BLACK
        var inflow = ""
        var inflowColor: Int = Color.BLACK
    }

    /**
     * Carries control id 5008 and the chosen sort id into the whole-list page parameter.
     */
    data class CrtlAndSortData(val crtlId: Int, val sortId: Int)

    /**
     * The declaration order matches tab indices 0, 1 and 2 in onTabClick.
     */
    enum class SelectType {
        LATEST_PRICE_CHANGE,
        INFLOW,
        LAST_5_DAY_PRICE_CHANGE,
    }
}
