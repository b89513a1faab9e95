/*
 * Builds the elder-mode version of the day commission query page. It takes an
 * ElderDayCommissionQueryViewModel from viewModels() and gives that same instance to the base
 * class as both viewModel and queryViewModel.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class DayCommissionQueryElderPage : Hilt_DayCommissionQueryElderPage() {
    private val elderViewModel: ElderDayCommissionQueryViewModel by viewModels()

    override val viewModel: ElderDayCommissionQueryViewModel get() {
        return elderViewModel
    }

    override fun onCreate() {
        super.onCreate()
        // Adds a refresh button to the right of the title bar, and tapping it calls refresh().
        titleBar.addRightView(titleBar.createElderRefreshButton {
            refresh()
        })
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val customTitle: Boolean get() = false

    override fun useElderTitle(): Boolean = true
}
