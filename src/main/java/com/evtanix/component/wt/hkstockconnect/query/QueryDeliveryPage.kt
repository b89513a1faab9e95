/*
 * Hosts the delivery query screen on one Hilt-provided QueryDeliveryViewModel, which it returns
 * for timeViewModel, viewModel and queryViewModel, so the base page uses a single instance in
 * every role. The time range stays visible, the page refreshes on return to the foreground, and
 * onCreate sets the column headers once base setup has run.
 */
package com.evtanix.component.wt.hkstockconnect.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
class QueryDeliveryPage : Hilt_QueryDeliveryPage() {

    private val deliveryViewModel: QueryDeliveryViewModel by viewModels()

    override val timeViewModel: QueryDeliveryViewModel get() = deliveryViewModel

    override val viewModel: HXBladeViewModel get() = timeViewModel

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel

    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true

    override fun isTimeHidden(): Boolean = false

    override fun isVoteQuery(): Boolean = true

    override fun onCreate() {
        super.onCreate()
        // This is the same header array the view model falls back to when a query finds no rows,
        // so the columns match in both cases.
        applyHeaders(StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_delivery_query_table_headers).toMutableList())
    }
}
