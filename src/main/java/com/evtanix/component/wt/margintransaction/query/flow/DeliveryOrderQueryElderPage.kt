/*
 * Elder-mode variant of the delivery order query page: it uses the elder title instead of a custom
 * one and adds a right-side refresh button that calls refresh().
 */
package com.evtanix.component.wt.margintransaction.query.flow

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

/**
 * 交收流水查询页-长辈页面
 */
@HXPageEntryPoint
class DeliveryOrderQueryElderPage : Hilt_DeliveryOrderQueryElderPage() {

    override fun useElderTitle() = true

    override val customTitle get() = false

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(titleBar.createElderRefreshButton { refresh() })
    }

}
