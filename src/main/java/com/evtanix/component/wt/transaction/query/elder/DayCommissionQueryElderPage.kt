/*
 * The elder variant of the day commission query page turns on the elder title, uses the elder
 * query adapter and sends every view model accessor to one DayCommissionQueryElderViewModel.
 */
package com.evtanix.component.wt.transaction.query.elder

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.adapter.HXCommonQueryElderAdapter
import com.evtanix.component.wt.transaction.query.DayCommissionQueryPage
import com.evtanix.component.wt.transaction.query.viewmodel.DayCommissionQueryElderViewModel

class DayCommissionQueryElderPage: DayCommissionQueryPage() {

    override fun useElderTitle(): Boolean {
        return true
    }

    // 覆盖 getViewModel 方法，返回自己的 ElderViewModel，一些其它差异化的接口
    override val viewModel: HXBladeViewModel get() {
        return queryViewModel
    }

    /**
     * viewModel, queryViewModel and getViewModel2 all end at this getter, so the parent sees the
     * elder instance whichever accessor it calls.
     */
    override val queryViewModel: DayCommissionQueryElderViewModel get() {
        return elderViewModel
    }

    /**
     * The return type is the base query view model, but the object returned is the same elder
     * instance.
     */
    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }

    // 覆盖父类逻辑
    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryElderAdapter(context)
    }

    // 通过属性委托的方式，实列化自己的 ElderViewModel
    private val elderViewModel by viewModels<DayCommissionQueryElderViewModel>()

}
