/*
 * A base screen for querying the current day's trades. On create it adds a refresh button to the
 * title bar and sets a zero query time on the time view. It then hides that time view and loads
 * the column headers from a string array resource. Subclasses supply the view model factory, which
 * must build a BaseDayTransactionQueryViewModel.
 */
package com.evtanix.component.wt.bse.feature.query.transaction

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.page.query.v3.common.HXCommonTimeQueryStyle3Page
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

abstract class BaseDayTransactionQueryPage :
    HXCommonTimeQueryStyle3Page<BaseDayTransactionQueryViewModel>() {

    override fun onCreate() {
        super.onCreate()
        initTitle()

        // The time view is given zero for both query times and then hidden, so the user never
        // picks a date range on this page.
        timeView.setQueryTime(0, 0)
        timeView.getView()?.visibility = View.GONE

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
