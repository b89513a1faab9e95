/*
 * Shows the unexpired list through UnexpiredQueryViewModel, which serves as both page and query
 * view model. The page refreshes on returning to the foreground and has load-more turned off.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

@HXPageEntryPoint
class UnexpiredQueryPage : Hilt_UnexpiredQueryPage() {

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val viewModel: UnexpiredQueryViewModel by viewModels()

    override val refreshOnForeground: Boolean get() = true

    override fun onCreate() {
        super.onCreate()
        // Same four headers as UnexpiredQueryViewModel.createHeaders; keep both lists in step.
        applyHeaders(listOf("名称/成交日", "到期/可取日", "本金/预计收益", "成交利率(%)"))
        getQueryView().setEnableLoadMore(false)
    }
}
