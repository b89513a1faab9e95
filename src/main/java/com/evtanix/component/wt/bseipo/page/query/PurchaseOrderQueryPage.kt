/*
 * Hosts the purchase order query screen on PurchaseOrderQueryViewModel and adds a refresh button
 * to the title bar. Load-more is switched off because that view model's loadMoreData is empty.
 */
package com.evtanix.component.wt.bseipo.page.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
open class PurchaseOrderQueryPage @Inject constructor() :
    Hilt_PurchaseOrderQueryPage() {

    override val timeViewModel: PurchaseOrderQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        initTitle()
        getQueryView().setEnableLoadMore(false)
    }

    private fun initTitle() {
        // Refresh reruns the bounded query with the range currently shown in timeView, not the
        // range the page opened with.
        titleBar.addRightView(TitleBarUtils.createImageButton(context, R.drawable.hx_wt_bseipo_icon_refresh)
            .apply { setOnClickListener { timeViewModel.loadDefaultData(timeView.startTime, timeView.endTime) } })
    }

    /**
     * Both time bounds are read from integer resources, so they can differ by resource
     * configuration.
     */
    override fun getEndTime7(): Int {
        return context.resources.getInteger(R.integer.hx_wt_bseipo_purchase_order_query_end_time)
    }

    override fun getStartTime7(): Int {
        return context.resources.getInteger(R.integer.hx_wt_bseipo_purchase_order_query_start_time)
    }
}
