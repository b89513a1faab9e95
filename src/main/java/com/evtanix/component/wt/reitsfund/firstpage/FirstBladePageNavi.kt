/*
 * Base navigator for pages that share the default navigation-bar layout. The binding is created
 * lazily on the first read of viewBinding. onCreate runs the superclass setup first and then
 * attaches the page to whatever getViewModel returns.
 */
package com.evtanix.component.wt.reitsfund.firstpage

import androidx.viewbinding.ViewBinding
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding

abstract class FirstBladePageNavi : HXBladePageNavi() {

    /**
     * Fallback instance created with the navigator; it goes unused once a subclass overrides
     * getViewModel.
     */
    private val viewModel: HXBladeViewModel = HXBladeViewModel()

    private val viewBindingLazy: Lazy<PageBaseCommonDefaultPageNaviBinding> =
        ViewBindingLazy(PageBaseCommonDefaultPageNaviBinding::class, this, null)

    // Subclasses may supply their own view model, which is the one attached here.
    private fun attachViewModel() {
        getViewModel().attach(this)
    }

    override fun onCreate() {
        super.onCreate()
        attachViewModel()
    }

    override val viewBinding: ViewBinding get() = viewBindingLazy.value

    open fun getViewModel(): HXBladeViewModel = viewModel

}
