/*
 * Narrows the inherited viewModel to type VM; all layout and behaviour come from
 * HXBladeCommonQueryPage.
 */
package com.evtanix.component.wt.etf.cancel

import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage

/**
 * ETF 委托类查询页面基类：使用通用查询布局，页面的 view model 类型由子类给出。
 */
abstract class BaseETFReportPage<VM : HXBladeQueryViewModel> : HXBladeCommonQueryPage() {

    abstract override val viewModel: VM
}
