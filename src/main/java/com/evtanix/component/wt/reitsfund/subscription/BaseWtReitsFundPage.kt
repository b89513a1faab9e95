/*
 * Narrows the page's viewBinding and viewModel to the subclass's generic types, so subclasses use
 * them without casts; initView has an empty default and this class never calls it.
 */
package com.evtanix.component.wt.reitsfund.subscription

import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.HXBladePage

/**
 * REITs 基金委托页面基类：页面的 view binding 与 view model 类型由子类给出。
 */
abstract class BaseWtReitsFundPage<VB : ViewBinding, VM : HXBladeViewModel> : HXBladePage() {

    abstract override val viewBinding: VB

    abstract override val viewModel: VM

    /**
     * 初始化页面控件
     */
    open fun initView() {
    }
}
