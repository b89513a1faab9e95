/*
 * Menu page in which clicking an item navigates to a page id stored on that menu item.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import com.evtanix.component.base.BasePage
import com.evtanix.component.base.view.HXUIMenuListView
import com.evtanix.component.wt.tradepasswordmodify.databinding.PageWtTradepasswordmodifyPasswordServiceBinding
import com.evtanix.lib.uiframework.event.HXIntent

class PasswordServicePage : BasePage<PageWtTradepasswordmodifyPasswordServiceBinding>() {

    companion object {
        /**
         * The key under which each menu item holds its target page id.
         */
        const val MENU_ITEM_ID = 4
    }

    override fun onCreate() {
        super.onCreate()
        // The clicked position is ignored, and only the id stored on the menu item decides where
        // navigation goes.
        viewBinding.root.setOnItemClickListener { _: Int, menuItem: HXUIMenuListView.Menu ->
            navigate(HXIntent(menuItem.getInt(MENU_ITEM_ID, 0)))
        }
    }
}
