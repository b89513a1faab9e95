/*
 * Time-query page built on the style-2 time-query page binding; it gives the base page the
 * binding's timeView and fills its table through a plain CommonQueryAdapter.
 */
package com.evtanix.component.base.page.query.v2

import com.evtanix.component.base.databinding.PageBaseTimeQueryStyle2V2Binding
import com.evtanix.component.base.page.query.BaseQueryViewModel
import com.evtanix.component.base.page.query.ITimeView

/**
 * 通用样式2时间查询框架Page.
 *
 * @param VM viewModel类
 *
 * @see [BaseTimeQueryPage2]
 * @see [CommonQueryAdapter]
 */
abstract class CommonTimeQueryStyle2Page2<VM : BaseQueryViewModel> : BaseTimeQueryPage2<PageBaseTimeQueryStyle2V2Binding, VM>() {


    override fun getTimeView(): ITimeView {
        return viewBinding.timeView
    }
    /**
     * 构建Adapter
     */
    override fun createAdapter(): BaseQueryAdapter = CommonQueryAdapter(context)
}
