/*
 * Shows today's trade query in the elder layout: onCreate adds an elder refresh button to the
 * title bar that calls refresh(), and queryViewModel hands the injected
 * ElderDayTransactionQueryViewModel to the base query page, which keeps its own title in the elder
 * style.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.createElderRefreshButton

/**
 * 当日成交委托明细查询页面（适老版）
 */
@HXPageEntryPoint
class DayTransactionQueryElderPage : Hilt_DayTransactionQueryElderPage() {

    override val viewModel: ElderDayTransactionQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(
            titleBar.createElderRefreshButton {
                refresh()
            }
        )
    }

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val customTitle: Boolean get() {
        return false
    }

    override fun useElderTitle(): Boolean {
        return true
    }
}
