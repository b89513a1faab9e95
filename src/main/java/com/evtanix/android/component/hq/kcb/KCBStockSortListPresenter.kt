/*
 * Presenter for the KCB stock sort list. It maps each sort tab and stock row click to a tracking
 * id, and builds the navigation action for the more-list entry. When navigating, it first stores
 * the current sort index in the HQRuntimeData singleton and then builds the action. News tracking
 * and limit-up analysis loading are left empty.
 */
package com.evtanix.android.component.hq.kcb

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.hangqing.hushen.StockSortDataModel
import com.evtanix.android.component.hangqing.hushen.StockSortListComponent
import com.evtanix.android.component.hangqing.hushen.StockSortListPresenter
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.hangqing.data.HQRuntimeData

open class KCBStockSortListPresenter(view: StockSortListComponent): StockSortListPresenter(view) {

    override fun getPageId(): Int = 65

    override fun onReceive(data: List<StockSortDataModel.SingleStockInfo>) {
        // The delivered list is not read here; the refresh relies only on updateListView.
        updateListView()
    }

    override fun reportTabClick(selectType: StockSortDataModel.SelectType) {
        val (trackId, tab) = when (selectType) {
            StockSortDataModel.SelectType.PRICE_RISE -> {
                Pair("hq_3_3_1_2", "涨幅榜tab")
            }
            StockSortDataModel.SelectType.PRICE_FALL -> {
                Pair("hq_3_3_1_3", "跌幅榜tab")
            }
            StockSortDataModel.SelectType.RISE_SPEED -> {
                Pair("hq_3_3_1_4", "快速涨幅tab")
            }
            StockSortDataModel.SelectType.TRANSACTION -> {
                Pair("hq_3_3_1_5", "成交额tab")
            }
            StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> {
                Pair("hq_3_3_1_7", "量比榜tab")
            }
            StockSortDataModel.SelectType.TURNOVER_RATE -> {
                Pair("hq_3_3_1_8", "换手率tab")
            }
            StockSortDataModel.SelectType.NET_VOLUME -> {
                Pair("hq_3_3_1_6", "大单净量tab")
            }

            StockSortDataModel.SelectType.NET_INFLOW ->{
                Pair("hq_3_3_1_9", "主力净流入")
            }
            else -> {
                // Unmapped select types still send a click event, with both values passed through
                // orEmpty.
                Pair(null, null)
            }
        }
        HqCollectUtils.trackButtonClick(trackId.orEmpty(), tab.orEmpty())
    }

    override fun reportStockClick(position: Int) {
        // getOrNull turns an out-of-range position into null, so nothing is tracked for it.
        val stock = getDataModel().stocks.getOrNull(position)
        stock?.let {
            // Only the eight listed select types have ids; any other type throws
            // NoWhenBranchMatchedException.
            val trackId = when (getSelectType()) {
                StockSortDataModel.SelectType.PRICE_RISE -> "hq_3_3_1_10"
                StockSortDataModel.SelectType.PRICE_FALL -> "hq_3_3_1_11"
                StockSortDataModel.SelectType.RISE_SPEED -> "hq_3_3_1_12"
                StockSortDataModel.SelectType.TRANSACTION -> "hq_3_3_1_13"
                StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO -> "hq_3_3_1_15"
                StockSortDataModel.SelectType.TURNOVER_RATE -> "hq_3_3_1_16"
                StockSortDataModel.SelectType.NET_VOLUME -> "hq_3_3_1_14"
                StockSortDataModel.SelectType.NET_INFLOW -> "hq_3_3_1_17"
                else -> throw NoWhenBranchMatchedException()
            }
            HqCollectUtils.trackButtonClick(trackId, stock.name)
        }
    }

    override fun reportMoreClickNews() {
    }

    override fun reportMoreClickMarket() {
        HqCollectUtils.trackClick("hq_3_3_1_18") // 科创板更多榜单按钮
    }

    override fun buildFrameAction(): EQGotoFrameAction {
        return when (getSelectType()) {
            StockSortDataModel.SelectType.PRICE_RISE,
            StockSortDataModel.SelectType.PRICE_FALL,
            StockSortDataModel.SelectType.RISE_SPEED,
            StockSortDataModel.SelectType.TRANSACTION,
            StockSortDataModel.SelectType.VOLUME_RELATIVE_RATIO,
            StockSortDataModel.SelectType.TURNOVER_RATE,
            StockSortDataModel.SelectType.NET_VOLUME,
            StockSortDataModel.SelectType.NET_INFLOW-> {
                // The sort index is written to the shared runtime data before the action is built,
                // so it reflects the current tab at the moment of navigation.
                HQRuntimeData.getInstance().hushenMarketSortId = getSortTypeIndex()
                EQGotoFrameAction(1, 2203).apply {
                    param = EQGotoParam(
                            40, 5053).apply {
                        // The parameter is marked with dispatchToAll before it is attached to the
                        // action.
                        dispatchToAll()
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Left empty, so the KCB list never starts this load.
     */
    override fun loadZtAnalysisAsync() {
        //do nothing
    }
}
