/*
 * Shows the rzrq block-trade home menu, read from its own string-array resource, as a vertical
 * list; tapping an entry navigates to the page the entry names. The click handling matches the
 * plain home page except that request_type is "xy". Entry positions 1, 2 and 3 give the page id,
 * an optional sub-page id and an optional page type. Foreground and background transitions report
 * the same tracking event as the plain home page, with true and false.
 */
package com.evtanix.component.wt.blocktrade.view

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.view.Menu
import com.evtanix.component.base.view.SimpleMenuAdapter
import com.evtanix.component.wt.blocktrade.databinding.PageWtBlocktradeHomepageBinding
import com.evtanix.component.wt.blocktrade.event.BlockTradeEventManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

class XYHomePage: BasePage<PageWtBlocktradeHomepageBinding>() {

    override fun onCreate() {
        super.onCreate()

        viewBinding.root.apply {
            val menuItems = viewBinding.root.context.resources
                .getStringArray(R.array.hx_wt_rzrq_block_trade_home_menu_items)
                .toList()
            adapter = SimpleMenuAdapter(menuItems).apply {
                listener = object : SimpleMenuAdapter.OnMenuItemClickListener {
                    override fun onMenuItemClick(position: Int, menu: Menu) {
                        // Missing page id or sub-page id fields fall back to -1, and a missing
                        // page type falls back to an empty string.
                        val pageId = menu.getInt(1, -1)
                        val subPageId = menu.getInt(2, -1)
                        val pageType = menu.getString(3, "")
                        val intent = HXIntent(pageId)
                        // The sub-page id is only set when the entry defines one; otherwise the
                        // intent keeps its own default.
                        if (subPageId != -1) {
                            intent.subPageId = subPageId
                        }
                        val param = EQParam().apply {
                            putString("request_type", "xy")
                            // page_type is added only for entries that define it, so target pages
                            // must treat the key as optional.
                            if (!TextUtils.isEmpty(pageType)) {
                                putString("page_type", pageType)
                            }
                            setDispatchType(2)
                        }
                        intent.setParam(param)
                        navigate(intent)
                    }
                }
            }
            // Set after the adapter; the list shows nothing until both the adapter and the layout
            // manager are in place.
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * This uses the same event id as HomePage, so the two home pages are not told apart in this
     * tracking.
     */
    override fun onForeground() {
        super.onForeground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_1", true)
    }

    override fun onBackground() {
        super.onBackground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_1", false)
    }
}
