/*
 * Decides, for each position, whether a holding menu entry is shown and whether it may be used.
 * The defaults show every menu but allow none. getService takes the manager's implementation and
 * falls back to one shared SimpleHoldingMenuService.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout

interface IHoldingMenuService {

    fun isMenuVisible(
        menu: StockPositionMenuLayout.Menu,
        positionInfo: PositionInfo
    ): Boolean = true

    fun isMenuAllowed(
        menu: StockPositionMenuLayout.Menu,
        positionInfo: PositionInfo
    ): Boolean = false

    companion object {

        private val EMPTY by lazy(LazyThreadSafetyMode.NONE) { SimpleHoldingMenuService() }

        fun getService(): IHoldingMenuService {
            val service = ITransactionServiceManager.getInstance()
            return service.getHoldingMenuService() ?: EMPTY
        }
    }
}
