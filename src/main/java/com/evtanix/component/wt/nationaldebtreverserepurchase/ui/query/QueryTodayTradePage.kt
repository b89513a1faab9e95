/*
 * Shows a query list page backed by BaseQueryTodayTradeViewModel, and returns that one instance as
 * both viewModel and queryViewModel for the base query page. onCreate adds a refresh button to the
 * title bar, then sets four column headers. Load-more requests and the foreground refresh flag
 * both lead back to the view model's default data.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import android.widget.LinearLayout
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class QueryTodayTradePage : Hilt_QueryTodayTradePage() {
    /**
     * Comes from the framework's viewModels delegate, and both view model getters below return
     * this same instance.
     */
    private val todayTradeViewModel by viewModels<BaseQueryTodayTradeViewModel>()

    override val viewModel: BaseQueryTodayTradeViewModel get() {
        return todayTradeViewModel
    }

    open fun initTitle() {
        // The dimension resources are truncated to whole pixels by toInt, and the button is a
        // square with a right margin.
        val imgSize = context.resources.getDimension(R.dimen.hxui_dp_24).toInt()
        val lpImg = LinearLayout.LayoutParams(imgSize, imgSize)
        lpImg.rightMargin = context.resources.getDimension(R.dimen.hxui_dp_10).toInt()

        TitleBarUtils.createImageButton(context, R.drawable.hx_wt_ndrr_icon_refresh_white).apply {
            layoutParams = lpImg
            // Tapping the button calls the page's own reload.
            setOnClickListener { reload() }
            titleBar.addRightView(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        applyHeaders(
            listOf(
                "\u540d\u79f0/\u65f6\u95f4", "\u6210\u4ea4\u5229\u7387(%)", "\u6210\u4ea4\u91cf", "\u6210\u4ea4\u989d"
            )
        )
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun onLoadMore(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // startRow, rowCount and positionString are not passed on, so each load-more request asks
        // for the default data again.
        viewModel.loadDefaultData()
    }

    /**
     * The property is true, so the base page is told to refresh on return to the foreground.
     */
    override val refreshOnForeground: Boolean get() = true
}
