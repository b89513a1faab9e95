/*
 * Shows a date-range query list of historical transactions. The time view, the adapter and one
 * view model work together, and the page hands the view model its start and end times. The same
 * view model instance serves as both the query model and the time model, so both roles share its
 * state. On create, the page sets up the title icons, turns load-more on or off, and caps the end
 * date at today.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.afterhours.base.isAfterHoursEnabled
import com.evtanix.component.wt.afterhours.databinding.PageHxTimeQueryBinding
import com.evtanix.component.wt.afterhours.query.HistoryTransactionQueryViewModel
import com.evtanix.lib.utils.DateUtil
import javax.inject.Inject

@HXPageEntryPoint
open class HistoryTransactionQueryPage @Inject constructor() :
    Hilt_HistoryTransactionQueryPage() {
    private val viewBindingLazy = ViewBindingLazy(PageHxTimeQueryBinding::class, this, null)
    override val viewBinding: PageHxTimeQueryBinding by viewBindingLazy
    override val timeView: ITimeView
        get() = viewBinding.timeView
    /**
     * Created on the first read of viewModel; queryViewModel and timeViewModel below both return
     * this one instance.
     */
    private val viewModelLazy: Lazy<HistoryTransactionQueryViewModel> = viewModels()
    override val viewModel: HistoryTransactionQueryViewModel by viewModelLazy

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override val timeViewModel: HXBladeTimeQueryViewModel
        get() = viewModel

    override fun onCreate() {
        super.onCreate()
        initTitle()
        // Load-more follows isAfterHoursEnabled() as read once at create time; nothing else in
        // this page reads it again.
        getQueryView().setEnableLoadMore(isAfterHoursEnabled())
        // limitEndDate gets today's date as a yyyy-MM-dd string, taken once when the page is
        // created.
        viewBinding.timeView.limitEndDate = DateUtil.formatNow("yyyy-MM-dd")
    }

    override fun createAdapter(): HXBaseQueryAdapter =
        HXCommonQueryAdapter(context)

    private fun initTitle() {
        // Subclasses return true from shouldSkipTitleInit to leave the icons out; here it returns
        // false.
        if (shouldSkipTitleInit()) {
            return
        }
        // The callback reloads default data with the page's current startTime and endTime.
        addNormalAfterHoursIcons {
            viewModel.loadDefaultData(startTime, endTime)
        }
    }

    open fun shouldSkipTitleInit(): Boolean = false

    override val refreshOnForeground: Boolean
        get() = true
}
