/*
 * Elderly-mode version of the fund query page: it replaces the parent's refresh button with an
 * elder-style one that reloads the default list, and turns on the elder title bar.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList

@HXPageEntryPoint
class IntegratedGuaranteeRateQueryElderPage : Hilt_IntegratedGuaranteeRateQueryElderPage() {
    override fun onCreate() {
        super.onCreate()
        titleBar.removeRightViews()
        titleBar.addRightView(titleBar.createElderRefreshButton {
            loadData(parseItemList(defaultArr))
        })
    }

    override fun useElderTitle() = true
}
