/*
 * Fills the elder-mode grid with stock capital figures. The constructor loads the ordered display
 * item keys, the span count and an adapter for the STOCK business from resources. When bindCapital
 * receives data, postCapitalUpdate converts it to a key-to-value map. It then builds one model per
 * configured key, in resource order, inside a block passed to GlobalHandler.a.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.capital

import com.evtanix.component.wt.homepage.adapter.provider.capital.AbsCapitalConfigurableProvider
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListElderAdapter
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.toCapitalDisplayMap
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

/**
 * @description 资金信息：适配老人模式
 */
internal open class CapitalConfigurableElderProvider :
    AbsCapitalConfigurableProvider(
        displayContent = application.resources
            .getStringArray(R.array.hx_wt_homepage_capital_display_item_elder),
        displaySpanCount = application.resources
            .getInteger(R.integer.hx_wt_homepage_capital_display_span_count_elder),
        gridListAdapter = MixCapitalDisplayGridListElderAdapter(HomeBusiness.STOCK)
    ) {

    private fun postCapitalUpdate(capitalInfo: HomeCapitalInfo) {
        GlobalHandler.a {
            val capitalMap = capitalInfo.toCapitalDisplayMap()
            val adapter = gridListAdapter
            // Keys missing from the map still get a model with an empty value, so the grid keeps
            // one cell per configured item; keys [a, b] with only a mapped give [a→value, b→""].
            adapter.d(displayContent.map {
                CapitalDisplayModel(it, capitalMap[it] ?: "")
            }.toMutableList())
        }
    }

    override fun bindCapital(capitalInfo: HomeCapitalInfo) {
        postCapitalUpdate(capitalInfo)
    }

    override val layoutId: Int get() = R.layout.hx_wt_view_grid_layout_elder

}
