/*
 * Shows the fund query menu as a vertical list built from a string array resource. Each entry
 * becomes a menu item, and tapping one navigates by the int id stored in that item.
 */
package com.evtanix.component.wt.reitsfund.query

import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.view.Menu
import com.evtanix.component.base.view.SimpleMenuAdapter
import com.evtanix.component.wt.reitsfund.databinding.PageWtReitsfundQueryFirstPageBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

internal class QueryFirstPage : BasePage<PageWtReitsfundQueryFirstPageBinding>() {

    override fun onCreate() {
        super.onCreate()
        val menuItemArray = context.resources.getStringArray(R.array.hx_wt_reitsfund_query_menu_items)
        val menuItems = menuItemArray.toList()

        val adapter = SimpleMenuAdapter(menuItems)
        adapter.listener = (object : SimpleMenuAdapter.OnMenuItemClickListener {
            override fun onMenuItemClick(index: Int, menu: Menu) {
                // Reads the int at index 1 of the tapped Menu, falling back to -1, and uses it as
                // the HXIntent target.
                val id = menu.getInt(1, -1)
                navigate(HXIntent(id))
            }
        })
        // The binding root takes both an adapter and a LinearLayoutManager, so it acts as the list
        // view for these items.
        viewBinding.root.adapter = adapter
        viewBinding.root.layoutManager = LinearLayoutManager(context)
    }

}
