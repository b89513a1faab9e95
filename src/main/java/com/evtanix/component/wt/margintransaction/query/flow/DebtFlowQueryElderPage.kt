package com.evtanix.component.wt.margintransaction.query.flow

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class DebtFlowQueryElderPage : Hilt_DebtFlowQueryElderPage() {
    override fun useElderTitle(): Boolean {
        return true
    }

    // the elder title gets its own refresh button instead of the default one
    override fun isShowTitleRefresh(): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        // This button is added after the base setup, and tapping it calls the same refresh() the
        // page already uses.
        titleBar.addRightView(
            titleBar.createElderRefreshButton {
                refresh()
            }
        )
    }
}
