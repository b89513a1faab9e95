/*
 * Fills the elder-mode grid with margin account capital figures. The constructor reads the margin
 * display keys and span count from resources and builds an adapter for the MARGIN business.
 * bindMarginCapital forwards data to postCapitalUpdate, which converts it through
 * toMarginDisplayMap. That method builds the adapter's list inside a block passed to
 * GlobalHandler.a.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.capital

import com.evtanix.component.wt.homepage.adapter.provider.capital.AbsCapitalConfigurableProvider
import com.evtanix.component.wt.homepage.capital.CapitalDisplayModel
import com.evtanix.component.wt.homepage.capital.MixCapitalDisplayGridListElderAdapter
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.capital.toMarginDisplayMap
import com.evtanix.component.wt.homepage.application
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

/**
 * 资金
 */
internal open class MarginCapitalConfigurableElderProvider : AbsCapitalConfigurableProvider(
    displayContent = application.resources.getStringArray(
        R.array.hx_wt_homepage_margin_capital_display_item_elder
    ),
    displaySpanCount = application.resources.getInteger(R.integer.hx_wt_homepage_margin_capital_display_span_count_elder),
    gridListAdapter = MixCapitalDisplayGridListElderAdapter(HomeBusiness.MARGIN)
) {

    private fun postCapitalUpdate(capitalModel: HomeMarginCapitalInfo) {
        GlobalHandler.a {
            val capitalMap = capitalModel.toMarginDisplayMap()
            val adapter = gridListAdapter
            // One model per configured key, in resource order. A key with no value in the map gets
            // an empty string, so keys [x, y] with only y mapped give [x→"", y→value].
            adapter.d(displayContent.map {
                CapitalDisplayModel(
                    it,
                    capitalMap[it] ?: ""
                )
            }.toMutableList())
        }
    }

    /**
     * Only the margin binding is overridden here, so the grid is updated only from this kind of
     * data.
     */
    override fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        postCapitalUpdate(capitalModel)
    }

    override val layoutId: Int get() = R.layout.hx_wt_view_grid_layout_elder
}
