/*
 * Shows the current day's deals as a query list, with the same lifecycle as the commission page.
 * It puts an empty model into the view model, turns off load-more, refreshes on foreground and
 * monitors connection state. Unlike the commission page, it picks the adapter from
 * isStockConnectHttp rather than from iconStyleEnabled.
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
 * 港股通 - 当日成交查询界面
 */
@HXPageEntryPoint
class TodayDealQueryPage : Hilt_TodayDealQueryPage() {

    override val viewModel: TodayDealQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // Puts the view model's empty model in place before the first query result arrives.
        viewModel.setTodayDealQueryEmptyModel()
        // Load-more is turned off, so the list shows only what the first load returns.
        getQueryView().setEnableLoadMore(false)
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun shouldMonitorConnectState():Boolean {
        return true
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        // The icon layout is used when isStockConnectHttp is true, and the four-column layout
        // otherwise.
        return if(HKStockConnectPropertyUtils.getInstance().isStockConnectHttp) {
            HxBaseIconQueryAdapter(context)
        } else {
            HxBaseFourColumnQueryAdapter(context)
        }
    }
}
