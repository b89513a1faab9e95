/*
 * Presenter for the CYB sorted stock lists. It keeps the KCB presenter's logic but supplies its
 * own page id, its own target for the "more" navigation, and tracking ids for stock taps, tab taps
 * and the market "more" link. Each mapping is a when over SelectType with no else branch, so
 * adding a SelectType value stops these methods from compiling until the new value is handled.
 */
package com.evtanix.android.component.hq.cyb

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.hangqing.hushen.StockSortDataModel
import com.evtanix.android.component.hangqing.hushen.StockSortDataModel.SelectType
import com.evtanix.android.component.hangqing.hushen.StockSortListComponent
import com.evtanix.android.component.hq.kcb.KCBStockSortListPresenter
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.hangqing.data.HQRuntimeData

class CYBStockSortListPresenter(view: StockSortListComponent) : KCBStockSortListPresenter(view) {

    override fun getPageId(): Int = 15

    /**
     * All eight list types lead to the same frame. The only effect that depends on the type is
     * that the current sort index is stored in the shared HQRuntimeData singleton before the
     * action is built.
     */
    override fun buildFrameAction(): EQGotoFrameAction {
        return when (getSelectType()) {
            SelectType.PRICE_RISE,
            SelectType.PRICE_FALL,
            SelectType.RISE_SPEED,
            SelectType.TRANSACTION,
            SelectType.TURNOVER_RATE,
            SelectType.VOLUME_RELATIVE_RATIO,
            SelectType.NET_VOLUME,
            SelectType.NET_INFLOW -> {
                HQRuntimeData.getInstance().hushenMarketSortId = getSortTypeIndex()
                val gotoFrameAction = EQGotoFrameAction(1, 2203)
                val eqGotoParam = EQGotoParam(40, 4067)
                eqGotoParam.dispatchToAll()
                gotoFrameAction.setParam(eqGotoParam)
                gotoFrameAction
            }
        }
    }

    override fun reportStockClick(position: Int) {
        // An out-of-range position makes getOrNull return null, and a row that is not a
        // SingleStockInfo fails the safe cast; in either case nothing is reported. For example,
        // position 5 in a four-row list is ignored.
        val stockInfo = getDataModel().stocks.getOrNull(position) as? StockSortDataModel.SingleStockInfo ?: return
        val collectId = when (getSelectType()) {
            SelectType.PRICE_RISE -> "hq_3_4_1_9"
            SelectType.PRICE_FALL -> "hq_3_4_1_10"
            SelectType.RISE_SPEED -> "hq_3_4_1_11"
            SelectType.TRANSACTION -> "hq_3_4_1_12"
            SelectType.NET_VOLUME -> "hq_3_4_1_13"
            SelectType.VOLUME_RELATIVE_RATIO -> "hq_3_4_1_14"
            SelectType.TURNOVER_RATE -> "hq_3_4_1_15"
            SelectType.NET_INFLOW -> "hq_3_4_1_16"
        }
        HqCollectUtils.trackButtonClick(collectId, stockInfo.name)
    }

    override fun reportTabClick(selectType: SelectType) {
        // Tab ids do not follow the order in which the types are listed: NET_VOLUME maps to _5
        // while VOLUME_RELATIVE_RATIO maps to _6.
        val (collectId, buttonName) = when (selectType) {
            SelectType.PRICE_RISE -> "hq_3_4_1_1" to "涨幅榜tab"
            SelectType.PRICE_FALL -> "hq_3_4_1_2" to "跌幅榜tab"
            SelectType.RISE_SPEED -> "hq_3_4_1_3" to "快速涨幅tab"
            SelectType.TRANSACTION -> "hq_3_4_1_4" to "成交额tab"
            SelectType.VOLUME_RELATIVE_RATIO -> "hq_3_4_1_6" to "量比榜tab"
            SelectType.TURNOVER_RATE -> "hq_3_4_1_7" to "换手率tab"
            SelectType.NET_VOLUME -> "hq_3_4_1_5" to "大单净量tab"
            SelectType.NET_INFLOW -> "hq_3_4_1_8" to "主力净流入"
        }
        HqCollectUtils.trackButtonClick(collectId, buttonName)
    }

    override fun reportMoreClickMarket() {
        HqCollectUtils.trackClick("hq_3_4_1_17")
    }

    override fun reportMoreClickNews() {
        //do nothing
    }
}
