/*
 * Shows the debt flow query list through the common adapter. A single injected view model serves
 * as the page, time and query view model, and load-more is turned off. The title refresh is shown
 * unless a subclass overrides it.
 */
package com.evtanix.component.wt.margintransaction.query.flow

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

@HXPageEntryPoint
open class DebtFlowQueryPage : Hilt_DebtFlowQueryPage() {
    override val timeViewModel: DebtFlowQueryViewModel by viewModels()

    /**
     * This exposes timeViewModel under the base type, so this getter and queryViewModel both
     * return one instance.
     */
    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    override fun onCreate() {
        super.onCreate()
        getQueryView().setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    fun isEnableRefresh(): Boolean {
        return true
    }

    open fun isShowTitleRefresh(): Boolean {
        return true
    }
}
