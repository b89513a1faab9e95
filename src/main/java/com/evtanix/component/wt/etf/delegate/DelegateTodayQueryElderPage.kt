/*
 * Elder-mode today query page that adds a refresh button and uses the elder title.
 */
package com.evtanix.component.wt.etf.delegate

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class DelegateTodayQueryElderPage : Hilt_DelegateTodayQueryElderPage() {
    override fun onCreate() {
        super.onCreate()
        // The button comes from the elder helper, and tapping it calls this page's refresh().
        titleBar.addRightView(titleBar.createElderRefreshButton { refresh() })
    }

    override fun useElderTitle(): Boolean {
        return true
    }
}
