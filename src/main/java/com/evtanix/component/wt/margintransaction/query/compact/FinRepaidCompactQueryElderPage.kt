/*
 * After super.onCreate, adds an elder refresh button on the right of the title bar that calls
 * refresh, and uses the elder title instead of a custom one.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class FinRepaidCompactQueryElderPage : Hilt_FinRepaidCompactQueryElderPage() {

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(titleBar.createElderRefreshButton { refresh() })
    }

    override fun useElderTitle(): Boolean {
        return true
    }

    override val customTitle: Boolean get() {
        return false
    }

}
