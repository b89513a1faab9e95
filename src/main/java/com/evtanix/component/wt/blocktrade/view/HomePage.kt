/*
 * Shows the block-trade home menu as a vertical list built from a string-array resource, and turns
 * each tapped entry into navigation. Each entry supplies a page id, an optional sub-page id and an
 * optional page type at positions 1, 2 and 3. These go into an HXIntent whose EQParam always
 * carries request_type "pt". Moving to the foreground and to the background reports the same page
 * event, with true and false respectively.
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

class HomePage: BasePage<PageWtBlocktradeHomepageBinding>() {

    override fun onCreate() {
        super.onCreate()

        viewBinding.root.apply {
            val menuItems = viewBinding.root.context.resources
                .getStringArray(R.array.hx_wt_block_trade_home_menu_items)
                .toList()
            adapter = SimpleMenuAdapter(menuItems).apply {
                listener = object : SimpleMenuAdapter.OnMenuItemClickListener {
                    override fun onMenuItemClick(position: Int, menu: Menu) {
                        // A missing page id yields -1, which is still passed to HXIntent
                        // unchanged.
                        val pageId = menu.getInt(1, -1)
                        val subPageId = menu.getInt(2, -1)
                        val pageType = menu.getString(3, "")
                        val intent = HXIntent(pageId)
                        // -1 is the "absent" default from getInt above, so only entries that
                        // define a sub-page id set it on the intent.
                        if (subPageId != -1) {
                            intent.subPageId = subPageId
                        }
                        val param = EQParam().apply {
                            putString("request_type", "pt")
                            // An empty page type is left out of the param, so the target page
                            // receives page_type only when the entry defines one.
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
            // The layout manager is set after the adapter; a RecyclerView lays nothing out until
            // both are present.
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onForeground() {
        super.onForeground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_1", true)
    }

    override fun onBackground() {
        super.onBackground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_1", false)
    }
}
