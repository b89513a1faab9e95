/*
 * Shows the current day's orders as a query list. onCreate puts an empty table into the view model
 * and turns off load-more. queryViewModel returns that same view model instance to the base class.
 * The page refreshes when it returns to the foreground and monitors connection state.
 * createAdapter picks the row layout from the same iconStyleEnabled flag that the view model uses
 * to build its tables.
 */
package com.evtanix.component.wt.hkstockconnect.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.adapter.HxBaseFourColumnQueryAdapter
import com.evtanix.component.wt.hkstockconnect.adapter.HxBaseIconQueryAdapter
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils

/**
 * 港股通 - 当日委托Page
 */
@HXPageEntryPoint
class TodayCommissionQueryPage : Hilt_TodayCommissionQueryPage() {
    override val viewModel: TodayCommissionQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // Seeds the list with an empty model of the right shape before any query result arrives.
        viewModel.setEmptyModel()
        // Load-more is off because loadMoreData in the view model does nothing.
        getQueryView().setEnableLoadMore(false)
    }

    override fun shouldMonitorConnectState():Boolean {
        return true
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        // This flag must agree with setEmptyModel and loadDefaultData, which read it to decide the
        // table shape.
        return if (HKStockConnectPropertyUtils.getInstance().iconStyleEnabled) {
            HxBaseIconQueryAdapter(context)
        } else {
            HxBaseFourColumnQueryAdapter(context)
        }
    }
}
