/*
 * Shows the stock-options password service menu held in its view binding. A click reads an integer
 * from the tapped item under the key menuId, falls back to 0 when it is missing, and navigates to
 * an HXIntent built from that value.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions

import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.tradepasswordmodify.databinding.PageWtTradepasswordmodifyStockOptionsPasswordServiceBinding
import com.evtanix.lib.uiframework.event.HXIntent

class StockOptionsPasswordServicePage :
    BasePage<PageWtTradepasswordmodifyStockOptionsPasswordServiceBinding>() {

    override fun onCreate() {
        super.onCreate()
        // Each menu item carries the id of the page to open
        viewBinding.root.setOnItemClickListener { _, menu ->
            navigate(HXIntent(menu.getInt(menuId, 0)))
        }
    }

    companion object{
        const val menuId = 4
    }
}
