/*
 * Elder-mode direct repayment page that uses the elder title bar and, on create, replaces its
 * right-side views with a single refresh button that calls refresh().
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
internal class DirectRepaymentOnContractElderPage : Hilt_DirectRepaymentOnContractElderPage() {

    fun initTitle() {
        val titleBar = titleBar
        // Existing right views are cleared first, so the refresh button is the only one.
        titleBar.removeRightViews()
        val refreshButton = titleBar.createElderRefreshButton { refresh() }
        titleBar.addRightView(refreshButton)
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
    }

    override fun useElderTitle(): Boolean {
        return true
    }

}
