/*
 * Shows the compact list of unrepaid query results. One injected view model serves as the page's
 * view model and as its query view model, and it is also passed to the adapter the page creates.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.margintransaction.query.compact.adapter.CompactAdapter

@HXPageEntryPoint
open class SloUnRepaidCompactQueryPage : Hilt_SloUnRepaidCompactQueryPage() {
    override val viewModel: SloUnRepaidCompactQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // The base setup runs first, and then load-more is turned off on the query view.
        getQueryView().setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return CompactAdapter(context, 3, viewModel)
    }

    /**
     * This returns the same instance as viewModel, so the adapter and the query layer share one
     * state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val customTitle: Boolean get() {
        return true
    }
}
