/*
 * Shows an inquiry query list backed by InquiryQueryViewModel. onCreate runs the base setup, adds
 * a refresh image button to the title bar and turns off load-more, with no BSEIPOUtils title
 * styling.
 */
package com.evtanix.component.wt.bseipo.page.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 北交所当日询价查询
 */
@HXPageEntryPoint
open class TodayInquiryQueryPage @Inject constructor() : Hilt_TodayInquiryQueryPage() {

    override val queryViewModel: InquiryQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        initTitle()
        getQueryView().setEnableLoadMore(false)
    }

    private fun onRefreshClick(view: View) {
        // Reloads the default data rather than a next page, matching the disabled load-more.
        queryViewModel.loadDefaultData()
    }

    private fun initTitle() {
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_wt_bseipo_icon_refresh
            ).also {
                it.setOnClickListener(this::onRefreshClick)
            })
    }

}
