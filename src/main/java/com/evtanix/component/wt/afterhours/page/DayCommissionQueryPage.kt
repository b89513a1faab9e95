/*
 * Runs a query list page backed by DayCommissionQueryViewModel and shows its rows through a common
 * query adapter. On creation it builds the title and then sets load-more. The same view model is
 * also exposed as queryViewModel to the base query framework.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.afterhours.base.isAfterHoursEnabled
import com.evtanix.component.wt.afterhours.databinding.PageHxQueryBinding
import com.evtanix.component.wt.afterhours.query.DayCommissionQueryViewModel
import javax.inject.Inject

/**
 * 当日委托页面
 */
@HXPageEntryPoint
open class DayCommissionQueryPage @Inject constructor() : Hilt_DayCommissionQueryPage() {

    override val viewBinding: PageHxQueryBinding by ViewBindingLazy(PageHxQueryBinding::class, this, null)
    override val viewModel by viewModels<DayCommissionQueryViewModel>()

    private fun initTitle() {
        // When a subclass overrides shouldSkipTitle to return true, this method adds no
        // after-hours icons.
        if (shouldSkipTitle()) return
        // 初始化标题
        addNormalAfterHoursIcons {
            // Tapping an added icon reloads the default query through the view model.
            viewModel.loadDefaultData()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        // Load-more is turned on only when isAfterHoursEnabled() returns true, and off otherwise.
        getQueryView().setEnableLoadMore(isAfterHoursEnabled())
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    /**
     * Hook for subclasses; the default of false lets initTitle add the icons.
     */
    open fun shouldSkipTitle(): Boolean = false

    /**
     * Always true, so the base page is asked to refresh when it comes back to the foreground.
     */
    override val refreshOnForeground: Boolean get() = true
}
