/*
 * Elder-mode page for the transaction-flow query. It is backed by
 * ElderHistoryTransactionQueryViewModel and uses the elder title bar instead of a custom title. On
 * creation it adds an elder-style refresh button on the right of the title bar that reruns
 * refresh().
 */
package com.evtanix.component.wt.margintransaction.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.createElderRefreshButton

/**
 *
 * @Descriptions Elder界面的流水查询页
 */
@HXPageEntryPoint
class HistoryTransactionQueryElderPage() : Hilt_HistoryTransactionQueryElderPage() {

    /**
     * Overrides the base page's time view model, so the elder query view model supplies this
     * page's data.
     */
    override val timeViewModel: ElderHistoryTransactionQueryViewModel by viewModels()

    override val customTitle: Boolean get() = false

    override fun useElderTitle(): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(
            titleBar.createElderRefreshButton {
                refresh()
            }
        )
    }
}
