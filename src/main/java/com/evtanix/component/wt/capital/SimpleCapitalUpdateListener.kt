/*
 * Open adapter that gives every listener callback an empty body, so a subclass overrides only the
 * notifications it needs.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo

/**
 * Any callback that is not overridden ignores its argument.
 */
open class SimpleCapitalUpdateListener : OnCapitalUpdateListener {

    override fun onCapitalInfoUpdate(capitalInfo: CapitalInfo) {
    }

    override fun onPositionListUpdate(positionList: List<PositionInfo>) {
    }

    override fun onCapitalInfoChanged(capitalInfo: CapitalInfo) {
    }

    override fun onPositionListChanged(positionList: List<PositionInfo>) {
    }

    override fun onStockInfoUpdate(stockInfoList: List<StockInfo>) {
    }
}
