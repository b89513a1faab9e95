/*
 * Shows a query list page backed by QueryTodayWtViewModel, returned as both viewModel and
 * queryViewModel. onCreate puts a refresh button at the right of the title bar. Load-more requests
 * call loadDefaultData without using their paging arguments, and refreshOnForeground is set to
 * true.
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
open class QueryTodayWtTradePage : Hilt_QueryTodayWtTradePage() {
    /**
     * Comes from the framework's viewModels delegate, and both overridden view model properties
     * hand out this single instance.
     */
    private val todayWtViewModel by viewModels<QueryTodayWtViewModel>()

    override val viewModel: QueryTodayWtViewModel get() {
        return todayWtViewModel
    }

    /**
     * This initTitle is not open, unlike the one in QueryTodayTradePage, so subclasses cannot
     * replace the title setup.
     */
    fun initTitle() {
        val imgSize = context.resources.getDimension(R.dimen.hxui_dp_24).toInt()
        val lpImg = LinearLayout.LayoutParams(imgSize, imgSize)
        lpImg.rightMargin = context.resources.getDimension(R.dimen.hxui_dp_10).toInt()

        TitleBarUtils.createImageButton(context, R.drawable.hx_wt_ndrr_icon_refresh_white).apply {
            layoutParams = lpImg
            // The click handler calls the page's reload.
            setOnClickListener { reload() }
            titleBar.addRightView(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        // The column list is built but not applied to the header
        listOf(
            "\u540d\u79f0/\u65f6\u95f4", "\u59d4\u6258/\u6210\u4ea4\u4ef7", "\u59d4\u6258/\u6210\u4ea4\u91cf", "\u4e1a\u52a1/\u72b6\u6001"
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
        // The paging arguments are ignored, so every load-more call goes through the same default
        // load path.
        viewModel.loadDefaultData()
    }

    override val refreshOnForeground: Boolean get() = true
}
