package com.evtanix.component.base.page.query.v2

import com.evtanix.component.base.databinding.PageBaseQueryV2Binding
import com.evtanix.component.base.page.query.BaseQueryViewModel

/**
 * 通用查询框架Page.
 *
 * 此Page使用[CommonQueryAdapter]作为此Page的Adapter.
 *
 * @param VM viewModel类
 *
 * @see [BaseQueryPage2]
 * @see [CommonQueryAdapter]
 */
abstract class CommonQueryPage2<VM : BaseQueryViewModel> : BaseQueryPage2<PageBaseQueryV2Binding, VM>() {
    /**
     * 构建Adapter
     */
    override fun createAdapter(): BaseQueryAdapter = CommonQueryAdapter(context)
}
