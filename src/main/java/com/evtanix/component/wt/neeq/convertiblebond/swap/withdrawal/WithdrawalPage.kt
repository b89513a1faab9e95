package com.evtanix.component.wt.neeq.convertiblebond.swap.withdrawal

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import unnamed.WithdrawalPageBase

/**
 * 通用撤单-可转债 （Neeq Common Withdrawal Page ）
 */
@HXPageEntryPoint
internal class WithdrawalPage :
    WithdrawalPageBase() {
    //<editor-fold desc="viewBinding 相关定义">
    override val viewBinding: PageHxCommonQueryBinding by ViewBindingLazy(
        PageHxCommonQueryBinding::class, this, null
    )
    //</editor-fold>

    //<editor-fold desc="viewModel 相关定义">
    override val viewModel: WithdrawalViewModel by viewModels()
    //</editor-fold>

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
}
