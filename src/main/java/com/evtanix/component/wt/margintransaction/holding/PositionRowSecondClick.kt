/*
 * Click handler for a position row's second cell. It opens the frame page with fragment id 2844
 * under the "dbpmc" tag. The extras are the same four fields as the first-cell handler, and a null
 * stockInfo makes the tap do nothing.
 */
package com.evtanix.component.wt.margintransaction.holding

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.lib.hxui.widget.basic.HXUITextView

internal class PositionRowSecondClick(
    private val stockInfo: PositionInfo?,
    private val adapter: HoldingAdapter
) : Function1<HXUITextView, Unit> {
    override fun invoke(p1: HXUITextView) {
        stockInfo?.let {
            HXRouterHelper.newFrameRequest(adapter.hostContext)
                .apply { setPathId(8666).setFragmentId(2844) }
                .setEqParam(EQParam(8666, "dbpmc").apply {
                    putExtraKeyValue("stockcode", it.stockName)
                    putExtraKeyValue("stockname", it.exchangeCode)
                    putExtraKeyValue("stockmarket", it.stockCode)
                    putExtraKeyValue("trademarket", it.marketType)
                })
                .navigation()
        }
    }
}
