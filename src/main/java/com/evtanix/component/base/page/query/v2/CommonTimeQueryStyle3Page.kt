/*
 * Time-query page built on the style-3 binding; it exposes the binding's timeView to the base page
 * and fills its table through a plain CommonQueryAdapter.
 */
package com.evtanix.component.base.page.query.v2

import com.evtanix.component.base.databinding.PageBaseTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.BaseQueryViewModel
import com.evtanix.component.base.page.query.ITimeView

/**
 * 通用样式3时间查询框架Page.
 *
 * @see [BaseTimeQueryPage2]
 * @see [CommonQueryAdapter]
 */
abstract class CommonTimeQueryStyle3Page<VM : BaseQueryViewModel> : BaseTimeQueryPage2<PageBaseTimeQueryStyle3Binding, VM>() {
    override fun getTimeView(): ITimeView = viewBinding.timeView

    /**
     * 构建Adapter
     */
    override fun createAdapter(): BaseQueryAdapter = CommonQueryAdapter(context)
}
