/*
 * Convertible bond home page that lists menu entries from a string array resource and opens the
 * intent of the tapped entry.
 */
package com.evtanix.component.wt.neeq.convertiblebond

import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageConvertibleBondHomeBinding
import com.evtanix.component.wt.neeq.feature.base.HXIntentMenuHelper
import com.evtanix.component.wt.neeq.feature.base.MenuListViewBindingAdapter
import com.evtanix.component.wt.neeq.feature.base.recylcerview.VerticalDividerItemDecoration
import com.evtanix.plat.android.R

class HomePage : BasePage<HxWtNeeqPageConvertibleBondHomeBinding>() {
    override fun onCreate() {
        super.onCreate()
        with(viewBinding.rvList) {
            // Each array string is parsed into a menu entry by HXIntentMenuHelper; the click
            // callback ignores its first argument and passes the intent to navigate.
            adapter = MenuListViewBindingAdapter(
                context.resources.getStringArray(R.array.hx_wt_neeq_convertible_bond_home_menu_list_items)
                    .map { HXIntentMenuHelper.parseMenu(context, it) }
            ) { _, intent ->
                navigate(intent)
            }
            // Adds the default vertical divider between rows.
            addItemDecoration(VerticalDividerItemDecoration.createDefault())
        }
    }
}
