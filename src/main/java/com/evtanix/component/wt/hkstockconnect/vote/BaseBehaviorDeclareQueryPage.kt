package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.component.wt.hkstockconnect.view.HKTimeQueryPage

/**
 * 行为声明页面公共属性
 */
abstract class BaseBehaviorDeclareQueryPage: HKTimeQueryPage() {

    override fun onCreate() {
        super.onCreate()
        // Load-more is turned off after the base setup runs; results are not paged.
        tableView.setEnableLoadMore(false)
    }

    override fun shouldRefreshOnForeground(): Boolean {
        return true
    }

    override fun isCustomTitle(): Boolean {
        return true
    }
}
