/*
 * Shows the inquiry order query screen with a time range, backed by InquiryOrderQueryViewModel,
 * which serves as viewModel, queryViewModel and timeViewModel alike. onCreate runs the base setup,
 * then adds a title-bar refresh button that reloads for the current range, and turns off pull-up
 * load more, so only the default load fills the list.
 */
package com.evtanix.component.wt.bseipo.page.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
open class InquiryOrderQueryPage @Inject constructor() : Hilt_InquiryOrderQueryPage() {

    private val viewModelDelegate by viewModels<InquiryOrderQueryViewModel>()

    override val viewModel: HXBladeViewModel get() = timeViewModel

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel

    /**
     * The start and end bounds come from integer resources, so the default range is changed in
     * resources, not in this code.
     */
    override fun getStartTime7(): Int = context.resources.getInteger(R.integer.hx_wt_bseipo_inquiry_order_query_start_time)

    override fun getEndTime7(): Int = context.resources.getInteger(R.integer.hx_wt_bseipo_inquiry_order_query_end_time)

    override fun onCreate() {
        super.onCreate()
        initTitle()

        //关闭上拉加载更多功能
        getQueryView().setEnableLoadMore(false)
    }

    override val timeViewModel: InquiryOrderQueryViewModel get() = viewModelDelegate

    private fun initTitle() {
        val titleBar = titleBar
        //创建刷新按钮
        val refresh = TitleBarUtils.createImageButton(context, R.drawable.hx_wt_bseipo_icon_refresh)
        refresh.setOnClickListener {
            // The time view's range is read at click time, so a refresh always uses whatever range
            // the user has picked.
            timeViewModel.loadDefaultData(timeView.startTime, timeView.endTime)
        }
        titleBar.addRightView(refresh)
    }
}
