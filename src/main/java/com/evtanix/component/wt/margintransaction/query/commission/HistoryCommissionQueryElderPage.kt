/*
 * Sets up the elder-style version of the history commission query page. It lazily creates its own
 * view model and routes both viewModel and timeViewModel through getCommissionViewModel. It uses
 * the elder title style and adds a refresh button to the right of the title bar when the page is
 * created.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class HistoryCommissionQueryElderPage : Hilt_HistoryCommissionQueryElderPage() {

    private val elderViewModel by viewModels<ElderHistoryCommissionQueryViewModel>()

    /**
     * Any caller of getCommissionViewModel gets the elder view model, including the two properties
     * below.
     */
    override fun getCommissionViewModel(): ElderHistoryCommissionQueryViewModel {
        return elderViewModel
    }

    override val viewModel: HXBladeViewModel get() {
        return getCommissionViewModel()
    }

    override val timeViewModel: HXBladeTimeQueryViewModel get() {
        return getCommissionViewModel()
    }

    override fun useElderTitle(): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Added after super.onCreate(); tapping the button calls refresh().
        titleBar.addRightView(titleBar.createElderRefreshButton {
            refresh()
        })
    }

    override val customTitle: Boolean get() {
        return false
    }
}
