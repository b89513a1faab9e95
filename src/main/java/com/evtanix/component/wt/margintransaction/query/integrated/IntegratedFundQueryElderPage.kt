/*
 * Elder-mode page that turns on the elder title and puts an elder refresh button on the title bar,
 * which reloads the items parsed from defaultArr.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList

@HXPageEntryPoint
class IntegratedFundQueryElderPage : Hilt_IntegratedFundQueryElderPage() {

    override fun useElderTitle(): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Clears any right views already on the title bar so only the elder refresh button
        // remains.
        titleBar.removeRightViews()
        titleBar.addRightView(titleBar.createElderRefreshButton {
            loadData(parseItemList(defaultArr))
        })
    }
}
