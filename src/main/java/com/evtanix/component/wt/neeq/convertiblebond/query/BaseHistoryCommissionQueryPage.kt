/*
 * Abstract history-order page for convertible-bond trading that binds the shared time-query layout
 * lazily and takes its time view model from the page's view-model store; concrete pages only
 * extend it.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding

/**
 * 可转债交易-历史委托页面
 */
@HXPageEntryPoint
abstract class BaseHistoryCommissionQueryPage : Hilt_BaseHistoryCommissionQueryPage() {

    override val viewBinding: PageHxCommonTimeQueryStyle3Binding by ViewBindingLazy(
        PageHxCommonTimeQueryStyle3Binding::class, this, null
    )

    override val timeViewModel: BaseHistoryCommissionQueryViewModel by viewModels()
}
