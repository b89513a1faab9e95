/*
 * Click handler for a text view in a margin row. It opens a frame page with fixed path and
 * fragment ids and passes four fields of the row's stock info as extras. The tapped view itself is
 * not used.
 */
package com.evtanix.component.wt.margintransaction.holding

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.lib.hxui.widget.basic.HXUITextView

internal class MarginRowStockDetailClick(
    private val stockInfo: AbstractInformation?,
    private val adapter: HoldingAdapter
) : Function1<HXUITextView, Unit> {
    override fun invoke(p1: HXUITextView) {
        // A null stockInfo makes the tap do nothing.
        stockInfo?.let {
            HXRouterHelper.newFrameRequest(adapter.hostContext)
                .apply { setPathId(8666).setFragmentId(2844) }
                .setEqParam(EQParam(8666, "mqhk").apply {
                    putExtraKeyValue("stockcode", it.stockName)
                    putExtraKeyValue("stockname", it.exchangeCode)
                    putExtraKeyValue("stockmarket", it.accountId)
                    putExtraKeyValue("trademarket", it.marketType)
                })
                .navigation()
        }
    }
}
