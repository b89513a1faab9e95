/*
 * Fills a margin capital grid from HomeMarginCapitalInfo in a plain grid layout. bindMarginCapital
 * passes the work to GlobalHandler.post, and the posted extension builds a name-to-value map with
 * toMarginDisplayMap and replaces the adapter list. The base class gets the margin item names, an
 * integer resource and a MARGIN grid adapter.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListAdapter
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.capital.toMarginDisplayMap
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

class MarginCapitalConfigurableProvider:AbsCapitalConfigurableProvider(
    application.resources.getStringArray(R.array.hx_wt_homepage_margin_capital_display_item),
    application.resources.getInteger(R.integer.hx_wt_homepage_margin_capital_display_span_count),
    MixCapitalDisplayGridListAdapter(HomeBusiness.MARGIN)
) {
    override val layoutId: Int get() {
        return R.layout.hx_wt_view_grid_layout
    }

    @Override
    override fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        refreshCapitalModel(capitalModel)
    }

    private fun refreshCapitalModel(capitalModel: HomeMarginCapitalInfo) {
        GlobalHandler.post { capitalModel.updateCapitalItems(this) }
    }

    companion object {
        fun HomeMarginCapitalInfo.updateCapitalItems(provider: MarginCapitalConfigurableProvider) {
            provider.let {
                val names = it.displayContent
                val capitalItemMap = this.toMarginDisplayMap()
                val adapter = it.gridListAdapter
                // setNewInstance replaces the whole list with one row per configured name, in
                // order. Duplicate names give duplicate rows, and missing values show "".
                adapter.setNewInstance(names.map { CapitalDisplayModel(it, capitalItemMap[it] ?: "") }.toMutableList())
            }
        }
    }
}
