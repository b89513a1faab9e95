/*
 * Shows the history query list for this feature. The time-query layout binding supplies both the
 * time view and the query view. One view model instance is returned as the generic, time and query
 * view model, and a common adapter renders the rows. After the base setup in onCreate, load-more
 * is switched off.
 */
package com.evtanix.component.wt.etf.delegate

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

// 历史委托
@HXPageEntryPoint
open class DelegateQueryPage : Hilt_DelegateQueryPage(){

    /**
     * Delegated binding built from the layout class and this page; viewBinding, timeView and
     * queryView all read through it.
     */
    private val binding: PageHxCommonTimeQueryStyle3Binding by ViewBindingLazy<PageHxCommonTimeQueryStyle3Binding>(
        PageHxCommonTimeQueryStyle3Binding::class,
        this,
        null
    )

    private val delegateQueryViewModel: DelegateQueryViewModel by viewModels()

    override val customTitle get() = true

    override val viewBinding: PageHxCommonTimeQueryStyle3Binding
        get() = binding

    /**
     * viewModel, timeViewModel and queryViewModel all resolve to delegateQueryViewModel, so the
     * base page sees one shared state.
     */
    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    override fun createAdapter(): HXBaseQueryAdapter {
        // A new adapter is built from the page context each time this is called.
        return HXCommonQueryAdapter(context)
    }

    override val timeView: ITimeView
        get() = viewBinding.timeView
    override val timeViewModel: DelegateQueryViewModel
        get() = delegateQueryViewModel

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override fun onCreate() {
        // The base setup has to run first so the binding's queryView exists before it is changed.
        super.onCreate()
        // 当前页面不支持加载更多 需要禁用
        viewBinding.queryView.setEnableLoadMore(false)
    }
}
