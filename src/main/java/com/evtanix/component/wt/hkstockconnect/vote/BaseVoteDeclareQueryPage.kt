package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.view.HKTimeQueryPage

/**
 * 投票申报页面公共属性
 */
abstract class BaseVoteDeclareQueryPage : HKTimeQueryPage() {

    /**
     * Pages that only declare viewModel use it as the time query view model.
     */
    override val timeViewModel: HXBladeTimeQueryViewModel
        get() = viewModel as HXBladeTimeQueryViewModel

    override fun onCreate() {
        super.onCreate()
        // Load-more is turned off after the base setup runs; results are not paged.
        getTableView().setEnableLoadMore(false)
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val customTitle: Boolean get() {
        return true
    }

}
