/*
 * Elder variant of the history commission page. It enables the elder title and uses
 * shouldSkipElderTitle to skip the normal icons. After super.onCreate it adds one elder refresh
 * button that reloads the default date range.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

import javax.inject.Inject

/**
 * 历史委托
 */
@HXPageEntryPoint
class HistoryCommissionQueryElderPage @Inject constructor() :
    Hilt_HistoryCommissionQueryElderPage() {

    override fun useElderTitle(): Boolean = true

    override fun shouldSkipElderTitle(): Boolean = true

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(
            titleBar.createElderRefreshButton {
                timeViewModel.loadDefaultData(defaultStartDate(), defaultEndDate())
            }
        )
    }
}
