/*
 * Time query page on the style-4 layout. Its onCreate caps a TimeSetViewStyle3 time view at
 * maxQueryDays once base creation has finished, and rows use a common query adapter.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle4Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage

abstract class HXBladeCommonTimeQueryStyle4Page : HXBladeTimeQueryPage() {

    private val viewBindingLazy =
        lazy { PageHxCommonTimeQueryStyle4Binding.inflate(layoutInflater) }

    override val timeView: ITimeView
        get() = viewBinding.timeView

    override val viewBinding: PageHxCommonTimeQueryStyle4Binding
        get() = viewBindingLazy.value

    override fun onCreate() {
        super.onCreate()
        // The getter-backed timeView is copied to a local so the type check can smart cast it. Any
        // other ITimeView keeps its own limit.
        val time = timeView
        if (time is TimeSetViewStyle3) {
            time.limitTime = maxQueryDays
        }
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

}
