/*
 * Page that asks for the elder title and skips the default title; after the base onCreate it adds
 * a refresh button to the title bar that calls reload.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton
import javax.inject.Inject

@HXPageEntryPoint
class DayCommissionQueryElderPage @Inject constructor() : Hilt_DayCommissionQueryElderPage() {

    override fun useElderTitle(): Boolean = true

    override fun shouldSkipTitle(): Boolean = true

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(titleBar.createElderRefreshButton { reload() })
    }
}
