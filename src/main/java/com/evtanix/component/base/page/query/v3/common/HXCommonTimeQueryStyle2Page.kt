/*
 * Time-filtered query page built on the style 2 layout; its bound time view supplies the base
 * page's ITimeView, and HXCommonQueryAdapter renders the results.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle2Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseTimeQueryPage
import com.evtanix.component.base.page.query.v3.HXBaseTimeQueryViewModel

open class HXCommonTimeQueryStyle2Page<VM : HXBaseTimeQueryViewModel> :
    HXBaseTimeQueryPage<PageHxCommonTimeQueryStyle2Binding, VM>() {

    override val timeView: ITimeView
        get() = viewBinding.timeView

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }
}
