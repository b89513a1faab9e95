/*
 * Shows a menu list of the margin account's password services, and opens the page whose id is
 * stored in the tapped menu item.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq

import com.evtanix.component.base.BasePage
import com.evtanix.component.base.view.HXUIMenuListView
import com.evtanix.component.wt.tradepasswordmodify.databinding.PageWtTradepasswordmodifyRzrqPasswordServiceBinding
import com.evtanix.lib.uiframework.event.HXIntent

class RzrqPasswordServicePage : BasePage<PageWtTradepasswordmodifyRzrqPasswordServiceBinding>() {

    override fun onCreate() {
        super.onCreate()
        // 列表项点击，跳转到菜单项对应的页面
        viewBinding.root.setOnItemClickListener { _, menu: HXUIMenuListView.Menu ->
            val intent = HXIntent(menu.getInt(KEY_TARGET_PAGE, 0))
            // The page id comes from the menu's KEY_TARGET_PAGE entry, and falls back to 0 when
            // the item has none.
            navigate(intent)
        }
    }

    companion object {
        // 菜单数据中目标页面的取值键
        const val KEY_TARGET_PAGE = 4
    }
}
