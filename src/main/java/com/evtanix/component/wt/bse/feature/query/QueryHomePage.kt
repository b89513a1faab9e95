/*
 * Builds the query home menu. Each entry of a string-array resource is parsed into a menu item by
 * HXIntentMenuHelper and shown in a list with dividers. Tapping an entry navigates with the
 * HXIntent that the adapter hands back.
 */
package com.evtanix.component.wt.bse.feature.query

import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.bse.base.databinding.HxWtBsePageHomeQueryBinding
import com.evtanix.component.wt.bse.feature.base.HXIntentMenuHelper
import com.evtanix.component.wt.bse.feature.base.MenuListViewBindingAdapter
import com.evtanix.component.wt.bse.feature.base.recylcerview.VerticalDividerItemDecoration
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

/**
 * 查询首页
 */
class QueryHomePage : BasePage<HxWtBsePageHomeQueryBinding>() {

    override fun onCreate() {
        super.onCreate()

        with(viewBinding.rvList) {
            // The click callback ignores its first argument and passes only the parsed intent to
            // navigate.
            this.adapter = MenuListViewBindingAdapter(
                context.resources.getStringArray(R.array.hx_wt_bse_query_home_menu_items).toList()
                    .map { HXIntentMenuHelper.parseMenu(context, it) }
            ) { _, intent: HXIntent ->
                navigate(intent)
            }
            this.addItemDecoration(VerticalDividerItemDecoration.DEFAULT)
        }
    }
}
