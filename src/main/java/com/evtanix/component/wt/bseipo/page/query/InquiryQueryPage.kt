/*
 * Shows the inquiry result query screen, which works like the order query page but reads its range
 * from the inquiry result resources and adds a closable tip view at the bottom.
 * InquiryQueryViewModel backs all three view model roles, and onCreate adds a title-bar refresh
 * button and disables pull-up load more.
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
open class InquiryQueryPage @Inject constructor() : Hilt_InquiryQueryPage() {

    private val viewModelDelegate by viewModels<InquiryQueryViewModel>()

    override val viewModel: HXBladeViewModel get() = timeViewModel

    /**
     * Inflates a new tip layout on every call, without a parent, so it is not attached until the
     * caller adds it.
     */
    override fun getBottomView(): View = View.inflate(context, R.layout.hx_wt_bseipo_view_closable_tip, null)

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel

    override fun getStartTime7(): Int = context.resources.getInteger(R.integer.hx_wt_bseipo_inquiry_result_query_start_time)

    override fun getEndTime7(): Int = context.resources.getInteger(R.integer.hx_wt_bseipo_inquiry_result_query_end_time)

    override fun onCreate() {
        super.onCreate()
        initTitle()
        //关闭上拉加载更多功能
        getQueryView().setEnableLoadMore(false)
    }

    override val timeViewModel: InquiryQueryViewModel get() = viewModelDelegate

    private fun initTitle() {
        val titleBar = titleBar
        //创建刷新按钮
        val refresh = TitleBarUtils.createImageButton(context, R.drawable.hx_wt_bseipo_icon_refresh)
        refresh.setOnClickListener {
            // Reloads the default data for the range currently shown in the time view.
            timeViewModel.loadDefaultData(timeView.startTime, timeView.endTime)
        }
        titleBar.addRightView(refresh)
    }
}
