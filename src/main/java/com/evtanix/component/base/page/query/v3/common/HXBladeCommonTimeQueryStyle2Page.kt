/*
 * Time query page built on the style-2 layout. The binding is inflated on first use, its time view
 * becomes timeView for the time-query base, and rows use a common query adapter.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle2Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage

abstract class HXBladeCommonTimeQueryStyle2Page : HXBladeTimeQueryPage() {

    private val viewBindingLazy =
        lazy { PageHxCommonTimeQueryStyle2Binding.inflate(layoutInflater) }

    /**
     * Each read goes through viewBinding, so the first access inflates the layout.
     */
    override val timeView: ITimeView
        get() = viewBinding.timeView

    override val viewBinding: PageHxCommonTimeQueryStyle2Binding
        get() = viewBindingLazy.value

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

}
