/*
 * Shows a day commission query on the common style-3 time query layout, with a fixed query time
 * and a hidden time picker. One BaseDayCommissionQueryViewModel serves as the page's time, base
 * and query view model.
 */
package com.evtanix.component.wt.neeq.feature.query.commission

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

@HXPageEntryPoint
abstract class BaseDayCommissionQueryPage : Hilt_BaseDayCommissionQueryPage() {

    private val viewBindingLazy4 by ViewBindingLazy(PageHxCommonTimeQueryStyle3Binding::class, this, null)

    override val viewBinding: PageHxCommonTimeQueryStyle3Binding
        get() = viewBindingLazy4

    /**
     * The view model is created once and is returned for viewModel and queryViewModel as well.
     */
    override val timeViewModel: BaseDayCommissionQueryViewModel by viewModels()

    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    override fun onCreate() {
        super.onCreate()
        // 固定查询时间并隐藏时间选择
        timeView.setQueryTime(0, 0)
        // This runs after super.onCreate, so the base setup comes first.
        timeView.getView()?.visibility = View.GONE
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override val customTitle: Boolean
        get() = true
}
