/*
 * Base page for the day order query. On create it adds a refresh icon to the title bar, sets the
 * time view's query time to (0, 0) and hides it. It also fills the table headers from the same
 * resource the view model uses. Subclasses supply the view model factory.
 */
package com.evtanix.component.wt.bse.feature.query.commission

import android.view.View
import androidx.lifecycle.ViewModelProvider

import com.evtanix.component.base.page.query.v3.common.HXCommonTimeQueryStyle3Page
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

/**
 * 当日委托查询
 */
abstract class BaseDayCommissionQueryPage :
    HXCommonTimeQueryStyle3Page<BaseDayCommissionQueryViewModel>() {

    override fun onCreate() {
        super.onCreate()

        initTitle()
        timeView.setQueryTime(0,0)
        timeView.getView()?.visibility = View.GONE
        val headers = StringUtils.getStringArray(
            R.array.hx_wt_bse_dzjy_wt_query_table_headers
        )
        applyHeaderList(
            headers.toList()
        )
    }

    /**
     * Subclasses must supply the factory that builds BaseDayCommissionQueryViewModel for this
     * page.
     */
    abstract override fun getViewModelFactory(): ViewModelProvider.Factory

    private fun initTitle() {
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context, R.drawable.hx_base_icon_refresh
            )
        )
        // 点击标题栏（含右侧刷新图标）时刷新
        titleBar.setDebouncedClickListener {
            refresh()
        }
    }
}
