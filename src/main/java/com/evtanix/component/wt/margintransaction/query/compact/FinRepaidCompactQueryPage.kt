/*
 * Shows the FinRepaid contract list. One lazily created FinRepaidCompactQueryViewModel is returned
 * as timeViewModel, queryViewModel and viewModel, so time selection, loading and messages share
 * one instance and its state. On creation it turns off load more, sets the no-data tip and limits
 * the time view to custom ranges. The list reloads when the page returns to the foreground.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class FinRepaidCompactQueryPage : Hilt_FinRepaidCompactQueryPage() {

    /**
     * Scoped to this page's viewModelStore and built by its default factory, so the instance lasts
     * as long as that store.
     */
    private val pageViewModel by createViewModelLazy(FinRepaidCompactQueryViewModel::class, {
        viewModelStore
    }, {
        defaultViewModelProviderFactory
    })

    override fun onCreate() {
        super.onCreate()
        // Load more stays off because loadMoreData in the base view model has an empty body.
        getQueryView().setEnableLoadMore(false)
        viewBinding.queryView.setNoDataTip(context.resources.getString(R.string.hx_wt_margin_trade_default_no_data))
        viewBinding.timeView.setStyle(TimeSetViewStyle3.Style.ONLY_CUSTOM)
    }

    override val timeViewModel: FinRepaidCompactQueryViewModel get() {
        return pageViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return pageViewModel
    }

    override val viewModel: HXBladeViewModel get() {
        return pageViewModel
    }

    override val customTitle: Boolean get() {
        return true
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

}
