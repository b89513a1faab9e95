/*
 * Shows a time-ranged query list backed by a single PurchaseQueryViewModel. That view model also
 * serves as the general and query view models the base page asks for. The default start and end
 * times are read from integer resources. onCreate adds a refresh button to the title bar and turns
 * off load-more, so the list only reloads as a whole.
 */
package com.evtanix.component.wt.bseipo.page.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
open class PurchaseQueryPage @Inject constructor() : Hilt_PurchaseQueryPage() {
    override fun getBottomView(): View
        = View.inflate(context, R.layout.hx_wt_bseipo_view_closable_tip, null)

    /**
     * Both overrides below return this same instance, so all base-page calls reach one shared view
     * model.
     */
    override val timeViewModel: PurchaseQueryViewModel by viewModels()

    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    override fun getStartTime7(): Int
        = context.resources.getInteger(R.integer.hx_wt_bseipo_purchase_result_query_start_time)
    override fun getEndTime7(): Int
        = context.resources.getInteger(R.integer.hx_wt_bseipo_purchase_result_query_end_time)

    override fun onCreate() {
        super.onCreate()

        initTitle()

        // Paging is off because the view model's loadMoreData does nothing.
        getQueryView().setEnableLoadMore(false)
    }

    private fun initTitle() {
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_wt_bseipo_icon_refresh,
            ).also {
                it.setOnClickListener(::onRefreshClick)
            },
        )
    }

    private fun onRefreshClick(view: View) {
        // Reloads with the time view's current range through the two-argument load, not the
        // unbounded one.
        timeViewModel.loadDefaultData(timeView.startTime, timeView.endTime)
    }
}
