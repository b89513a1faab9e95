/*
 * Elder-mode guarantee securities query page: it switches on the elder title bar, turns the custom
 * title off, and adds a refresh button on its right.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

/**
 * 担保品证券查询
 */
@HXPageEntryPoint
class GuaranteeQueryElderPage : Hilt_GuaranteeQueryElderPage() {

    override fun useElderTitle(): Boolean {
        return true
    }

    override val customTitle: Boolean get() {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        // Each tap of the button calls the inherited refresh().
        titleBar.addRightView(titleBar.createElderRefreshButton {
            refresh()
        })
    }
}
