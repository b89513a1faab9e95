/*
 * A base screen for querying trade history over a date range. On create it adds a refresh button
 * to the title bar and loads the column headers from the string array resource. Unlike the day
 * page, it keeps the time view visible so the user can choose the range. Subclasses supply the
 * factory for BaseHistoryTransactionQueryViewModel.
 */
package com.evtanix.component.wt.bse.feature.query.transaction

import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.page.query.v3.common.HXCommonTimeQueryStyle3Page
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

abstract class BaseHistoryTransactionQueryPage :
    HXCommonTimeQueryStyle3Page<BaseHistoryTransactionQueryViewModel>() {

    override fun onCreate() {
        super.onCreate()
        initTitle()

        val header = StringUtils.getStringArray(R.array.hx_wt_bse_dzjy_cj_query_table_headers).toList()
        applyHeaderList(header)
    }

    abstract override fun getViewModelFactory(): ViewModelProvider.Factory

    private fun initTitle() {
        val refreshView = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(refreshView)
        // The debounced listener is attached to the title bar and calls refresh().
        titleBar.setDebouncedClickListener {
            refresh()
        }
    }
}
