/*
 * Shows an inquiry-order query list backed by InquiryOrderQueryViewModel. onCreate runs the base
 * setup first, then styles the title bar through BSEIPOUtils, adds a refresh image button that
 * reloads the view model's default data, and turns off load-more on the query view.
 */
package com.evtanix.component.wt.bseipo.page.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 北交所当日询价委托查询
 */
@HXPageEntryPoint
open class TodayInquiryOrderQueryPage @Inject constructor() :
    Hilt_TodayInquiryOrderQueryPage() {

    /**
     * Overrides the base page's view model, so the base list and the refresh handler use the same
     * instance.
     */
    override val queryViewModel: InquiryOrderQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        initTitle()
        getQueryView().setEnableLoadMore(false)
    }

    private fun onRefreshClick(view: View) {
        queryViewModel.loadDefaultData()
    }

    private fun initTitle() {
        BSEIPOUtils.applyElderTitleBar(context, titleBar)
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_wt_bseipo_icon_refresh
            ).also {
                it.setOnClickListener(this::onRefreshClick)
            })
    }

}
