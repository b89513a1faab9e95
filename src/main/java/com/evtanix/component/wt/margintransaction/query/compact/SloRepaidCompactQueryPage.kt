/*
 * Shows the repaid compact query list together with a time view. One
 * SloRepaidCompactQueryViewModel, held as timeViewModel, is also returned as viewModel and as
 * queryViewModel, so all three roles read the same instance. Rows are built by the generic
 * HXCommonQueryAdapter.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class SloRepaidCompactQueryPage : Hilt_SloRepaidCompactQueryPage() {

    override val timeViewModel: SloRepaidCompactQueryViewModel by viewModels()

    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    override fun onCreate() {
        super.onCreate()
        // All three view changes run after super.onCreate(). Load-more is turned off, the
        // empty-list tip comes from a string resource, and the time view is set to the ONLY_CUSTOM
        // style.
        getQueryView().setEnableLoadMore(false)
        viewBinding.queryView.setNoDataTip(context.resources.getString(R.string.hx_wt_margin_trade_default_no_data))
        viewBinding.timeView.setStyle(TimeSetViewStyle3.Style.ONLY_CUSTOM)
    }

    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

}
