/*
 * Time query page built on the style-1 layout. The binding is inflated on first use, its time view
 * is exposed as timeView to the time-query base, and rows go through a common query adapter.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle1Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage

abstract class HXBladeCommonTimeQueryStyle1Page : HXBladeTimeQueryPage() {

    private val viewBindingLazy =
        lazy { PageHxCommonTimeQueryStyle1Binding.inflate(layoutInflater) }

    /**
     * Reading timeView goes through viewBinding, so it also inflates the layout if that has not
     * happened yet.
     */
    override val timeView: ITimeView
        get() = viewBinding.timeView

    override val viewBinding: PageHxCommonTimeQueryStyle1Binding
        get() = viewBindingLazy.value

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

}
