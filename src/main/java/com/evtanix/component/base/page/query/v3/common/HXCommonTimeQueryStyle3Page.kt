/*
 * Time-filtered query page using the style 3 layout, with results shown through
 * HXCommonQueryAdapter. When the bound time view is a TimeSetViewStyle3, onCreate caps it at the
 * page's maximum query days, and setTabSelectListener forwards a tab callback to it. With any
 * other ITimeView, both do nothing.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseTimeQueryPage
import com.evtanix.component.base.page.query.v3.HXBaseTimeQueryViewModel

open class HXCommonTimeQueryStyle3Page<VM : HXBaseTimeQueryViewModel> :
    HXBaseTimeQueryPage<PageHxCommonTimeQueryStyle3Binding, VM>() {

    override val timeView: ITimeView
        get() = viewBinding.timeView

    /**
     * Passing null clears any listener set before.
     */
    fun setTabSelectListener(tabSelectListener: ((Int, TimeSetViewStyle3.TabType) -> Unit)?) {
        timeView.let {
            if (it is TimeSetViewStyle3) {
                it.onTabSelectListener = tabSelectListener
            }
        }
    }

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
