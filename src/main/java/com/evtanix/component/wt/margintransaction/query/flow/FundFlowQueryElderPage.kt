/*
 * Fund flow query page in elder layout, with the elder title enabled and a refresh button added.
 */
package com.evtanix.component.wt.margintransaction.query.flow

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

/**
 * 资金流水长辈版页面
 */
@HXPageEntryPoint
class FundFlowQueryElderPage : Hilt_FundFlowQueryElderPage() {

    override fun useElderTitle(): Boolean = true

    override val customTitle: Boolean get() = false

    override fun onCreate() {
        super.onCreate()
        // The button calls the inherited refresh().
        titleBar.addRightView(titleBar.createElderRefreshButton { refresh() })
    }

}
