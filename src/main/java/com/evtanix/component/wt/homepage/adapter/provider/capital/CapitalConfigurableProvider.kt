/*
 * Fills a stock capital grid from a HomeCapitalInfo. bindCapital passes the work to
 * GlobalHandler.post, and the posted extension maps the info by name and rebuilds the adapter list
 * in the configured item order. The base class gets the configured item names, an integer resource
 * and a STOCK grid adapter.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListAdapter
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.toCapitalDisplayMap
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

open class CapitalConfigurableProvider : AbsCapitalConfigurableProvider(
    application.resources.getStringArray(R.array.hx_wt_homepage_capital_display_item),
    application.resources.getInteger(R.integer.hx_wt_homepage_capital_display_span_count),
    MixCapitalDisplayGridListAdapter(HomeBusiness.STOCK)
) {
    override val layoutId: Int get() {
        return R.layout.hx_wt_view_grid_layout
    }

    @Override
    override fun bindCapital(capitalInfo: HomeCapitalInfo) {
        refreshCapitalInfo(capitalInfo)
    }

    private fun refreshCapitalInfo(capitalInfo: HomeCapitalInfo) {
        GlobalHandler.post { capitalInfo.updateCapitalItems(this) }
    }

    companion object {
        fun HomeCapitalInfo.updateCapitalItems(provider: CapitalConfigurableProvider) {
            val names = provider.displayContent
            val capitalItemMap = this.toCapitalDisplayMap()
            val adapter = provider.gridListAdapter
            // There is one row per configured name, kept in configured order, and a name missing
            // from the map shows "". For example, names ["A","B"] with map {A="1.00"} give rows
            // (A,"1.00") and (B,"").
            adapter.setNewInstance(names.map { CapitalDisplayModel(it, capitalItemMap[it] ?: "") }.toMutableList())
        }
    }
}
