/*
 * Click handler for a short-selling row that opens a frame page through the router rather than
 * through a URL. It packs the row's fields into an EQParam as extra key-values and attaches that
 * EQParam as the fragment parameter before navigating. A null row does nothing.
 */
package com.evtanix.component.wt.margintransaction.holding

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.lib.hxui.widget.basic.HXUITextView

internal class ShortSellingRowClick(
    private val stockInfo: AbstractInformation?,
    private val adapter: HoldingAdapter
) : (HXUITextView) -> Unit {
    override fun invoke(it: HXUITextView) {
        stockInfo?.apply {
            // Opens frame page 8666 (fragment 2843) with this stock's details
            val request = HXRouterHelper.newFrameRequest(adapter.hostContext)
            request.setPathId(8666).setFragmentId(2843)
            val eqParam = EQParam(
                8666,
                "mqhq"
            )
            eqParam.putExtraKeyValue("stockcode", stockName)
            eqParam.putExtraKeyValue("stockname", exchangeCode)
            // stockmarket is filled from accountId and trademarket from marketType as they stand,
            // with no market lookup.
            eqParam.putExtraKeyValue("stockmarket", accountId)
            eqParam.putExtraKeyValue("trademarket", marketType)
            request.setFragment(eqParam)
                .navigation()
        }
    }
}
