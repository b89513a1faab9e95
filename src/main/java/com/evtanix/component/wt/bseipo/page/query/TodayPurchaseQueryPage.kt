/*
 * Shows today's purchase records in a single list with paging switched off. A refresh button in
 * the title bar reloads the default data through the page's own PurchaseQueryViewModel, which it
 * also supplies as the query view model.
 */
package com.evtanix.component.wt.bseipo.page.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
class TodayPurchaseQueryPage @Inject constructor() : Hilt_TodayPurchaseQueryPage() {

    private val purchaseQueryViewModel: PurchaseQueryViewModel by viewModels()


    override fun onCreate() {
        super.onCreate()
        initTitle()
        // Load-more is turned off, so the list shows only what one default load returns.
        getQueryView().setEnableLoadMore(false)
    }

    private fun initTitle() {
        val button = TitleBarUtils.createImageButton(context, R.drawable.hx_wt_bseipo_icon_refresh)
        button.setOnClickListener {
            // This resolves to purchaseQueryViewModel through the override below, so the refresh
            // re-runs the same query that fills the list.
            queryViewModel.loadDefaultData()
        }
        titleBar.addRightView(button)
    }

    override val queryViewModel: PurchaseQueryViewModel get() {
        return purchaseQueryViewModel
    }

}
