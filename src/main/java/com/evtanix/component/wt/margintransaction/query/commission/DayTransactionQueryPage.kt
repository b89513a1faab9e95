/*
 * Shows today's trade query as one unpaged list: onCreate turns off pull-up loading, createAdapter
 * supplies the common query adapter, and queryViewModel passes the injected
 * DayTransactionQueryViewModel to the base page, which refreshes on returning to the foreground
 * and uses a custom title.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

/**
 * 当日成交委托明细查询页面
 */
@HXPageEntryPoint
open class DayTransactionQueryPage : Hilt_DayTransactionQueryPage() {

    override val viewModel: DayTransactionQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // 禁止上拉加载更多
        getQueryView().setEnableLoadMore(false)
    }

    // 创建适配器
    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * Returns the same instance as viewModel, which the base page sees through its base type.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val refreshOnForeground: Boolean get() {
        return true
    }

    // 使用自定义标题
    override val customTitle: Boolean get() {
        return true
    }


}
