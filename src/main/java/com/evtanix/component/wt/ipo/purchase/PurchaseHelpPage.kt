/*
 * Shows a help menu in a RecyclerView, built from a string array resource, and opens a titled web
 * page when an entry is tapped. All setup runs in onCreate after the base page is created, so the
 * title bar, adapter and click listener exist before the list is shown.
 */
package com.evtanix.component.wt.ipo.purchase

import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.view.Menu
import com.evtanix.component.base.view.SimpleMenuAdapter
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.databinding.PageWtIpoMenuBinding
import com.evtanix.plat.android.R

/**
 * 申购帮助页面
 */
class PurchaseHelpPage : BasePage<PageWtIpoMenuBinding>() {

    override fun onCreate() {
        super.onCreate()
        Utils.setupElderTitleBar(context, titleBar)
        val list = context.resources.getStringArray(R.array.hx_wt_ipo_help_menu).toList()
        val adapter = SimpleMenuAdapter(list)
        adapter.listener = (object : SimpleMenuAdapter.OnMenuItemClickListener {
            override fun onMenuItemClick(position: Int, menu: Menu) {
                val menuId = 1
                menu.getInt(menuId, -1)
                // Position 0 picks the new-stock help URL; every other position, including any
                // extra entries added to the array, falls back to the new-debt URL.
                val url = if (position == 0) {
                    context.resources.getString(R.string.hx_wt_ipo_url_new_stock_help)
                } else {
                    context.resources.getString(R.string.hx_wt_ipo_url_new_debt_help)
                }
                // The title uses the same position test as the URL, so the two stay paired.
                val title = if (position == 0) "新股申购指南" else "新债申购指南"
                Utils.openWebPage(context, title, url, this@PurchaseHelpPage)
            }
        })
        viewBinding.root.adapter = adapter
        viewBinding.root.layoutManager = LinearLayoutManager(context)
    }

}
