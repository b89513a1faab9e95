/*
 * Time-filtered query page using the style 4 layout and HXCommonQueryAdapter. After the base
 * onCreate, it limits the time view to getMaxQueryDays, but only if that view is a
 * TimeSetViewStyle3; any other time view is left as it is.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle4Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseTimeQueryPage
import com.evtanix.component.base.page.query.v3.HXBaseTimeQueryViewModel

open class HXCommonTimeQueryStyle4Page<VM : HXBaseTimeQueryViewModel> :
    HXBaseTimeQueryPage<PageHxCommonTimeQueryStyle4Binding, VM>() {

    override val timeView: ITimeView
        get() = viewBinding.timeView

    override fun onCreate() {
        super.onCreate()
        timeView.let {
            if (it is TimeSetViewStyle3) {
                it.limitTime = getMaxQueryDays()
            }
        }
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }
}
