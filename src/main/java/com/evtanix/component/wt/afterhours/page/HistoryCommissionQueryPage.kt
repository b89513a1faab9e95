/*
 * History commission query page bound to a time-range query layout. One
 * HistoryCommissionQueryViewModel fills the viewModel, queryViewModel and timeViewModel slots, and
 * the layout's time view serves as timeView. onCreate adds the title icons, turns on load-more
 * only when after-hours is enabled, and sets the time view's end limit to today. The refresh icon
 * reloads default data over the selected start and end time.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.afterhours.base.isAfterHoursEnabled
import com.evtanix.component.wt.afterhours.databinding.PageHxTimeQueryBinding
import com.evtanix.component.wt.afterhours.query.HistoryCommissionQueryViewModel
import com.evtanix.lib.utils.DateUtil

import javax.inject.Inject

/**
 * 历史委托
 */
@HXPageEntryPoint
open class HistoryCommissionQueryPage @Inject constructor() :
    Hilt_HistoryCommissionQueryPage() {

    override val viewBinding: PageHxTimeQueryBinding by ViewBindingLazy(PageHxTimeQueryBinding::class, this, null)

    override val timeViewModel: HistoryCommissionQueryViewModel by viewModels()

    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override val timeView: ITimeView
        get() = viewBinding.timeView

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    override val refreshOnForeground: Boolean
        get() = true

    override fun onCreate() {
        // This runs first so the inherited setup is done before the title, the load-more flag and
        // the date limit are applied.
        super.onCreate()
        initTitle()
        getQueryView().setEnableLoadMore(isAfterHoursEnabled())
        viewBinding.timeView.limitEndDate = DateUtil.formatNow("yyyy-MM-dd")
    }

    private fun initTitle() {
        // Subclasses that return true here get no icons. Otherwise isWithdrawal stays false, so
        // the bar gets refresh plus the spacer but no help button.
        if (!shouldSkipElderTitle()) {
            addNormalAfterHoursIcons {
                timeViewModel.loadDefaultData(defaultStartDate(), defaultEndDate())
            }
        }
    }

    open fun shouldSkipElderTitle(): Boolean = false

    /**
     * 默认查询区间的起止日期：时间控件当前选定的区间
     */
    fun defaultStartDate(): String = startTime

    fun defaultEndDate(): String = endTime

}
