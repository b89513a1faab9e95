/*
 * Open class whose two checks use the interface defaults, so every menu is visible and none is
 * allowed. Subclasses override only the check they need.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout

open class SimpleHoldingMenuService : IHoldingMenuService {

    override fun isMenuVisible(
        menu: StockPositionMenuLayout.Menu,
        positionInfo: PositionInfo
    ): Boolean {
        return super.isMenuVisible(menu, positionInfo)
    }

    override fun isMenuAllowed(
        menu: StockPositionMenuLayout.Menu,
        positionInfo: PositionInfo
    ): Boolean {
        return super.isMenuAllowed(menu, positionInfo)
    }
}
