/*
 * Base page for a history commission query. On creation it adds a refresh button to the title bar
 * and installs the fixed table headers. Time-range querying and paging come from
 * HXCommonTimeQueryStyle3Page, which drives a BaseHistoryCommissionQueryViewModel.
 */
package com.evtanix.component.wt.bse.feature.query.commission

import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.page.query.v3.common.HXCommonTimeQueryStyle3Page
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

abstract class BaseHistoryCommissionQueryPage :
    HXCommonTimeQueryStyle3Page<BaseHistoryCommissionQueryViewModel>() {

    /**
     * Left abstract so each concrete page decides how its BaseHistoryCommissionQueryViewModel is
     * constructed.
     */
    abstract override fun getViewModelFactory(): ViewModelProvider.Factory

    override fun onCreate() {
        super.onCreate()
        initTitle()
        // The headers come from a string-array resource rather than from the head data the
        // ViewModel receives with each page.
        this.applyHeaderList(StringUtils.getStringArray(R.array.hx_wt_bse_dzjy_wt_query_table_headers).toList())
    }

    private fun initTitle() {
        val refreshIcon =
            TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(refreshIcon)
        titleBar.setDebouncedClickListener {
            refresh()
        }
    }

}
