/*
 * Elder-style variant of the same-day query page: it turns off the after-hours title icons, asks
 * for the elder title, and adds a right-side refresh button to the title bar that calls refresh().
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton
import javax.inject.Inject

/**
 * 当日已成
 */
@HXPageEntryPoint
class DayTransactionQueryElderPage @Inject constructor() : Hilt_DayTransactionQueryElderPage() {

    override fun shouldSkipTitle(): Boolean = true

    override fun useElderTitle(): Boolean = true

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(titleBar.createElderRefreshButton {
            refresh()
        })
    }
}
