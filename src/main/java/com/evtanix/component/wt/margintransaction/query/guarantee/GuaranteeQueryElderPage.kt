package com.evtanix.component.wt.margintransaction.query.guarantee

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

/**
 * 担保品证券查询
 */
@HXPageEntryPoint
class GuaranteeQueryElderPage : GuaranteeQueryPage() {

    /**
     * Elder variant switches to the elder title bar, turning off the custom title the parent page
     * enables.
     */
    override fun useElderTitle(): Boolean {
        return true
    }

    override fun isCustomTitle(): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(createElderRefreshButton(titleBar) {
            refresh()
        })
    }
}
