/*
 * Shows the current day's commission query. It binds the common style-3 time-query layout and uses
 * BaseDayCommissionQueryViewModel, whose showDate is false, so rows show only the time. After
 * creation it hides the time picker.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding

@HXPageEntryPoint
abstract class BaseDayCommissionQueryPage: Hilt_BaseDayCommissionQueryPage() {
    /**
     * @OVERRIDE
     * @Description Query组件中的ViewBinding，确保类型安全
     */
    override val viewBinding: PageHxCommonTimeQueryStyle3Binding by ViewBindingLazy(PageHxCommonTimeQueryStyle3Binding::class, this, null)

    /**
     * @OVERRIDE
     * @Description Query组件中的ViewModel，确保类型安全
     */
    override val timeViewModel: BaseDayCommissionQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // 当日查询：隐藏时间选择控件
        timeView.setQueryTime(0, 0)
        // Because of the safe call, nothing is hidden when getView returns null.
        timeView.getView()?.visibility = View.GONE
    }

}
