/*
 * Base class for a time-filtered query page that inflates its own layout binding, takes its time
 * picker from that binding and shows results through a common query adapter.
 */
package com.evtanix.component.wt.transaction.query.compat

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHistoryQueryBinding

/**
 * 带时间组件的查询页面基类
 */
abstract class HXCompatCommonTimeQueryStyle4Page : HXCompatBaseTimeQueryPage() {

    private val viewBindingLazy: Lazy<HxWtTransactionPageHistoryQueryBinding> =
        ViewBindingLazy(HxWtTransactionPageHistoryQueryBinding::class, this, null)

    override fun getTimeView(): ITimeView = viewBinding.timeView

    /**
     * Reading value creates the binding on first access, so the first getTimeView call also
     * triggers that creation.
     */
    override val viewBinding: HxWtTransactionPageHistoryQueryBinding get() = viewBindingLazy.value

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }
}
