/*
 * Shows one index quote (name, last price, change and change rate) in an InfoBlock and opens that
 * index's detail page when tapped. postBindView copies the stock's code, name and market from the
 * bound Cell into the three lateinit fields and installs a click listener that captures the same
 * Cell. A click then runs reportClickEvent, updateStockIndexInfo and the navigation in
 * openStockDetail, and each of them reads those fields. So every one of them needs a prior bind.
 */
package com.evtanix.hq.ui.controller.global.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.hangqing.material.infoblock.InfoBlock
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.data.List
import com.evtanix.plat.android.R
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.StockUtils
import java.util.HashMap

/**
 * 国际指数
 */
class GlobalIndexItem @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : HXUILinearLayout(context, attr), IContainerCellLifecycle {
    /**
     * Looked up on first use, which is in postBindView, after the layout holding
     * R.id.view_info_block has been inflated.
     */
    private val infoBlock: InfoBlock by lazy {
        findViewById(R.id.view_info_block)
    }

    /**
     * Assigned only in postBindView; reading any of these three before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stockMarket: String
    private lateinit var stockName: String
    private lateinit var stockCode: String

    /**
     * Steps run in a fixed order: tracking first, then the detail frame action keyed by this
     * market, then the sibling list is saved before the param is dispatched and the action is
     * fired.
     */
    fun openStockDetail(view: View?, cell: Cell) {
        reportClickEvent(cell)
        val action: EQAction = EQGotoUnknownFrameAction(1, 2210, 1, stockMarket)
        val hsStockCode = EQBasicStockInfo(stockName, stockCode, stockMarket)
        val param = EQGotoParam(1, hsStockCode)
        updateStockIndexInfo(cell)
        param.dispatchToAll()
        action.param = param
        SelfStockServiceCompatHelper.updateStockInfoToDb2(hsStockCode)
        HqCoreUtils.gotoAction(action)
    }

    /**
     * Builds three parallel lists (code, name, market) from every cell in this cell's group, in
     * group order, so index i in each list describes the same sibling. For example, with group
     * cells A, B and C where B was tapped, the lists are [A, B, C] and the saved index is 1.
     */
    fun updateStockIndexInfo(cell: Cell) {
        // A cell without a type saves null instead of a list and stops here.
        if (!cell.hasType()) {
            HqCoreUtils.saveTitleLabelList(null)
            return
        }
        var finalIndex = 0
        val titleLabelListStruct = TitleLabelListStruct()
        val stockNameList = List()
        val stockCodeList = List()
        val stockMarketIdList = List()
        // A null group or null cell list skips the loop, leaving empty lists and index 0.
        cell.group?.cells?.forEachIndexed { index, it ->
            stockCodeList.add(it.getStringOr("stockCode", emptyValue))
            stockNameList.add(it.getStringOr("stockName", emptyValue))
            stockMarketIdList.add(it.getStringOr("stockMarket", emptyValue))
            // A match needs all three fields equal. With duplicates the last match wins, and with
            // no match the index stays 0.
            if (it.getStringOr("stockCode", emptyValue) == stockCode
                && it.getStringOr("stockName", emptyValue) == stockName
                && it.getStringOr("stockMarket", emptyValue) == stockMarket
            ) {
                finalIndex = index
            }
        }
        titleLabelListStruct.setStockListIndex(finalIndex)
        titleLabelListStruct.stockNameList = stockNameList
        titleLabelListStruct.stockCodeList = stockCodeList
        titleLabelListStruct.stockMarketIdList = stockMarketIdList
        // The same-market flag comes from StockUtils.isAllAdjacentEqual over the market ids.
        titleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarketIdList))
        HqCoreUtils.saveTitleLabelList(titleLabelListStruct)
    }

    /**
     * Any missing key reads as emptyValue ("--"), so the identity fields are always non-null after
     * this.
     */
    override fun postBindView(cell: Cell) {
        stockCode = cell.getStringOr("stockCode", emptyValue)
        stockName = cell.getStringOr("stockName", emptyValue)
        stockMarket = cell.getStringOr("stockMarket", emptyValue)
        val lastPrice = cell.getStringOr("lastPrice", emptyValue)
        var chg = cell.getStringOr("upDown", emptyValue)
        var chgRate = cell.getStringOr("upDownRate", emptyValue)
        // A "+" is added only when the change is numeric and above zero. For example, "1.25" with
        // rate "0.8%" becomes "+1.25" and "+0.8%", while a rate already starting with "+" or "-"
        // is kept. Zero or negative changes are left untouched.
        if (RegexUtils.isNumeric(chg)) {
            if (java.lang.Double.parseDouble(chg) > 0) {
                chg = "+$chg"
                if (!chgRate.startsWith("+") && !chgRate.startsWith("-")) {
                    chgRate = "+$chgRate"
                }
            }
        }
        infoBlock.update(stockName, lastPrice, chg, chgRate)

        // The lambda captures the Cell from this bind, so the click works on the data that was
        // last bound.
        setDebouncedClickListener { view -> openStockDetail(view, cell) }
    }

    /**
     * Sends nothing when the group or its bizId is null, or when the bizId is none of the three
     * listed groups.
     */
    fun reportClickEvent(cell: Cell) {
        val sensorParams: HashMap<String, Any> = HashMap()
        sensorParams["button_name"] = stockName
        sensorParams["button_code"] = stockCode
        val indexType = cell.group?.bizId
        if (indexType != null) {
            when (indexType) {
                "foreign_index_biz_group" -> {
                    HqCollectUtils.trackParams("hq_2_1_1_13", sensorParams)
                }
                "futures_index_biz_group" -> {
                    // Futures clicks always send the params event, plus a button click only for
                    // codes starting with IF, IH or IC.
                    HqCollectUtils.trackParams("hq_2_1_1_9", sensorParams)
                    when {
                        stockCode.startsWith("IF") -> {
                            HqCollectUtils.trackButtonClick("hq_2_1_3_4", stockName)
                        }
                        stockCode.startsWith("IH") -> {
                            HqCollectUtils.trackButtonClick("hq_2_1_3_5", stockName)
                        }
                        stockCode.startsWith("IC") -> {
                            HqCollectUtils.trackButtonClick("hq_2_1_3_6", stockName)
                        }
                    }
                }
                "chinese_index_biz_group" -> {
                    HqCollectUtils.trackParams("hq_2_1_1_2", sensorParams)
                }
            }
        }

    }

    /**
     * Nothing is reset here, so the fields and the click listener keep the last bound values.
     */
    override fun postUnbindView(cell: Cell) {
    }

    companion object {
        /**
         * Placeholder for missing cell values; it also takes part in the matching in
         * updateStockIndexInfo, so two siblings lacking the same keys compare equal there.
         */
        const val emptyValue = "--"
    }
}
