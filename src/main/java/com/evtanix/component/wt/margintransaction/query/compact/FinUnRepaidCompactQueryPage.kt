/*
 * Backs the compact query page for unrepaid financing. The page gets its
 * FinUnRepaidCompactQueryViewModel from viewModels() and returns that same instance as
 * queryViewModel. Its rows are built by a CompactAdapter that also holds the view model.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.margintransaction.query.compact.adapter.CompactAdapter

@HXPageEntryPoint
open class FinUnRepaidCompactQueryPage : Hilt_FinUnRepaidCompactQueryPage() {

    override val viewModel: FinUnRepaidCompactQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // Turned off after super.onCreate(), so the query view offers no load-more.
        getQueryView().setEnableLoadMore(false)
    }

    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true

    override fun createAdapter(): HXBaseQueryAdapter {
        // The adapter is given the context, the value 2 and the page's view model.
        return CompactAdapter(context, 2, viewModel)
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

}
