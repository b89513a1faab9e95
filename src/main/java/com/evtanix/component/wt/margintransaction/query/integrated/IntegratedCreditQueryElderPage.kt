/*
 * Elder-mode credit query page that turns on the elder title and replaces the title bar's
 * right-side views with one elder refresh button, which reloads rows parsed from defaultArr
 * through loadData.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList

@HXPageEntryPoint
class IntegratedCreditQueryElderPage : Hilt_IntegratedCreditQueryElderPage() {

    override fun useElderTitle(): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Removing the existing right views first leaves the elder refresh button as the only one
        // there.
        titleBar.removeRightViews()
        titleBar.addRightView(titleBar.createElderRefreshButton {
            loadData(parseItemList(defaultArr))
        })
    }
}
