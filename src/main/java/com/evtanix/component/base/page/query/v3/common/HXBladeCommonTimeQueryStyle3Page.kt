/*
 * Time query page on the style-3 layout. When its time view is a TimeSetViewStyle3, the view gets
 * extra setup: after base creation its limit is set from maxQueryDays, and callers may attach a
 * tab selection listener. Any other ITimeView silently skips both steps.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage

abstract class HXBladeCommonTimeQueryStyle3Page : HXBladeTimeQueryPage() {

    private val viewBindingLazy =
        lazy { PageHxCommonTimeQueryStyle3Binding.inflate(layoutInflater) }

    override val timeView: ITimeView
        get() = viewBinding.timeView

    override val viewBinding: PageHxCommonTimeQueryStyle3Binding
        get() = viewBindingLazy.value

    /**
     * timeView has a custom getter and cannot be smart cast, so it is copied to a local first. A
     * listener passed while the view is not style-3 is dropped.
     */
    fun setTabSelectListener(listener: (Int, TimeSetViewStyle3.TabType) -> Unit) {
        val time = timeView
        if (time is TimeSetViewStyle3) {
            time.onTabSelectListener = listener
        }
    }

    /**
     * The limit is applied only after super.onCreate() has run.
     */
    override fun onCreate() {
        super.onCreate()
        val time = timeView
        if (time is TimeSetViewStyle3) {
            time.limitTime = maxQueryDays
        }
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

}
