/*
 * Shows all holdings in one list, using HoldingQueryVieModel as both its view model and its query
 * view model.
 */
package com.evtanix.component.wt.etf.query

import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels

@HXPageEntryPoint
internal open class HoldingQueryPage : Hilt_HoldingQueryPage() {

    override val viewModel: HoldingQueryVieModel by viewModels()

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override fun onCreate() {
        super.onCreate()
        // Load-more is switched off because the view model fetches every holding in one call and
        // ignores loadMoreData.
        viewBinding.queryView.setEnableLoadMore(false)
    }

    override val customTitle: Boolean get() = true

    fun isCustomHeader(): Boolean = true
}
