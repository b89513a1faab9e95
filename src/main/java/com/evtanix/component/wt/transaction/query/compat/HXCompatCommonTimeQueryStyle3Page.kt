/*
 * Works like the style-1 page but is bound to the style-3 layout. Its timeView supplies the date
 * range and an HXCommonQueryAdapter shows results, while subclasses provide the view model and the
 * query.
 */
package com.evtanix.component.wt.transaction.query.compat

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

abstract class HXCompatCommonTimeQueryStyle3Page : HXCompatBaseTimeQueryPage() {

    private val viewBindingLazy = ViewBindingLazy(PageHxCommonTimeQueryStyle3Binding::class, this, null)

    /**
     * Called by the base onCreate, so the binding is resolved there at the latest.
     */
    override fun getTimeView(): ITimeView = viewBinding.timeView

    override val viewBinding: PageHxCommonTimeQueryStyle3Binding get() = viewBindingLazy.value

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }
}
