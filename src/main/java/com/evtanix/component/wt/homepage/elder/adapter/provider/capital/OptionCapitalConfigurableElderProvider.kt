/*
 * Fills the elder-mode grid with options account capital figures. The constructor reads the
 * options display keys and span count and builds an adapter for the OPTIONS business.
 * bindOptionCapital delegates to postCapitalUpdate, which is public here. That method maps the
 * data through toOptionDisplayMap and builds the adapter's list inside a block passed to
 * GlobalHandler.a.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.capital

import com.evtanix.component.wt.homepage.adapter.provider.capital.AbsCapitalConfigurableProvider
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListElderAdapter
import com.evtanix.component.wt.homepage.capital.bean.HomeOptionCapitalInfo
import com.evtanix.component.wt.homepage.capital.toOptionDisplayMap
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

/**
 * 资金
 */
internal open class OptionCapitalConfigurableElderProvider : AbsCapitalConfigurableProvider(
    displayContent = application.resources.getStringArray(R.array.hx_wt_homepage_option_capital_display_item_elder),
    displaySpanCount = application.resources.getInteger(R.integer.hx_wt_homepage_option_capital_display_span_count_elder),
    gridListAdapter = MixCapitalDisplayGridListElderAdapter(HomeBusiness.OPTIONS)
) {

    override fun bindOptionCapital(capitalInfo: HomeOptionCapitalInfo) {
        postCapitalUpdate(capitalInfo)
    }

    override val layoutId: Int get() = R.layout.hx_wt_view_grid_layout_elder

    fun postCapitalUpdate(capitalInfo: HomeOptionCapitalInfo){
        GlobalHandler.a {
            val capitalMap = capitalInfo.toOptionDisplayMap()
            val adapter = gridListAdapter
            // Builds one model per configured key in resource order, using an empty string where
            // the map lacks the key. This keeps the cell count equal to the number of configured
            // items.
            adapter.d(displayContent.map {
                CapitalDisplayModel(
                    it,
                    capitalMap[it] ?: ""
                )
            }.toMutableList())
        }
    }
}
