/*
 * Builds the query menu when parameters are dispatched rather than in onCreate, and reuses the
 * home-page layout binding. The incoming request_type picks the resource: "pt" picks the plain
 * query list, and any other value picks the rzrq list. That same request_type is forwarded in the
 * param of every page the menu opens.
 */
package com.evtanix.component.wt.blocktrade.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.view.Menu
import com.evtanix.component.base.view.SimpleMenuAdapter
import com.evtanix.component.wt.blocktrade.databinding.PageWtBlocktradeHomepageBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

class QueryPage: HXBladePage() {

    /**
     * Stays "pt" only when dispatchParam receives a null param; a non-null param always overwrites
     * it.
     */
    private var requestType = "pt"

    override val viewBinding: PageWtBlocktradeHomepageBinding by ViewBindingLazy(
        PageWtBlocktradeHomepageBinding::class, this, null
    )

    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)
        param?.let {
            requestType = it.getString("request_type")
        }
        val requestId = if(requestType == "pt"){
            R.array.hx_wt_block_trade_query_menu_items
        }else{
            R.array.hx_wt_rzrq_block_trade_query_menu_items
        }
        // Each dispatch replaces the adapter and layout manager, so the list is rebuilt from
        // scratch every time.
        viewBinding.root.apply {
            val menuItems = viewBinding.root.context.resources
                .getStringArray(requestId)
                .toList()
            adapter = SimpleMenuAdapter(menuItems).apply {
                listener = object : SimpleMenuAdapter.OnMenuItemClickListener {
                    override fun onMenuItemClick(position: Int, menu: Menu) {
                        // Unlike the home pages, only the page id at position 1 is read; no
                        // sub-page id, page type or dispatch type is set.
                        val pageId = menu.getInt(1, -1)
                        val intent = HXIntent(pageId)
                        val param = EQParam().apply {
                            putString("request_type", requestType)
                        }
                        intent.setParam(param)
                        navigate(intent)

                    }
                }
            }
            layoutManager = LinearLayoutManager(context)
        }
    }
}
