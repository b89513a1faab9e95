/*
 * Time-query page built on the style-1 time-query page binding; it gives the base page the
 * binding's timeView as its time view and fills its table through a plain CommonQueryAdapter.
 */
package com.evtanix.component.base.page.query.v2

import com.evtanix.component.base.databinding.PageBaseTimeQueryStyle1V2Binding
import com.evtanix.component.base.page.query.BaseQueryViewModel
import com.evtanix.component.base.page.query.ITimeView

/**
 * 通用样式1时间查询框架Page.
 *
 *
 * 此Page使用[CommonQueryAdapter]作为此Page的Adapter.
 *
 * @param VM viewModel类
 *
 * @see [BaseTimeQueryPage2]
 * @see [CommonQueryAdapter]
 */
abstract class CommonTimeQueryStyle1Page2<VM : BaseQueryViewModel> : BaseTimeQueryPage2<PageBaseTimeQueryStyle1V2Binding, VM>() {
    override fun getTimeView(): ITimeView {
        return viewBinding.timeView
    }
    /**
     * 构建Adapter
     */
    override fun createAdapter(): BaseQueryAdapter = CommonQueryAdapter(context)
}
