/*
 * Binds the style-1 common time query layout. Its timeView becomes the page's ITimeView and
 * results show in an HXCommonQueryAdapter, leaving the view model and the query to subclasses.
 */
package com.evtanix.component.wt.transaction.query.compat

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle1Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

abstract class HXCompatCommonTimeQueryStyle1Page : HXCompatBaseTimeQueryPage() {

    /**
     * The binding is resolved on first access of viewBinding.
     */
    private val viewBindingLazy = ViewBindingLazy(PageHxCommonTimeQueryStyle1Binding::class, this, null)

    override fun getTimeView(): ITimeView = viewBinding.timeView

    override val viewBinding: PageHxCommonTimeQueryStyle1Binding get() = viewBindingLazy.value

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)
}
