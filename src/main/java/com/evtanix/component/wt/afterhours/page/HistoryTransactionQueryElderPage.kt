/*
 * Elder history transaction page. It turns on the elder title and, after super.onCreate, adds one
 * elder refresh button that reloads default data over the currently selected startTime and
 * endTime.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

import javax.inject.Inject

/**
 * 历史成交
 */
@HXPageEntryPoint
class HistoryTransactionQueryElderPage @Inject constructor() :
    Hilt_HistoryTransactionQueryElderPage() {

    override fun useElderTitle(): Boolean = true

    override fun shouldSkipTitleInit(): Boolean = true

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(
            titleBar.createElderRefreshButton {
                timeViewModel.loadDefaultData(startTime, endTime)
            }
        )
    }
}
