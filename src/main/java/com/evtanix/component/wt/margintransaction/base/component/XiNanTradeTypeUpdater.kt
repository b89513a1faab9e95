/*
 * Reconfigures the single bdv view when the trade type changes. Only RONG shows it, which matches
 * the RONG-only write in XiNanTradeStockPriceUpdater, while DBP and HUAN hide it. Each of these
 * three branches resets the value to "--" and sets the same end date label. A null or unlisted
 * type clears and hides the view without touching its label.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.view.View
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.plat.android.R

private class XiNanTradeTypeUpdater(
    private val bdv: HXUIKeyValueView,
) : (HXUITradeTypeButton.TRADE_TYPE?) -> Unit {

    override fun invoke(it: HXUITradeTypeButton.TRADE_TYPE?) {
        when (it) {
            HXUITradeTypeButton.TRADE_TYPE.DBP -> {
                // The value and label are reset even while the view is hidden, so switching to
                // RONG later never shows stale text.
                bdv.setVisibility(View.GONE)
                bdv.valueText = "--"
                bdv.keyText = "${bdv.context.resources.getString(R.string.hx_wt_margin_transaction_rong_end_date)}:"
            }

            HXUITradeTypeButton.TRADE_TYPE.RONG -> {
                bdv.setVisibility(View.VISIBLE)
                bdv.valueText = "--"
                bdv.keyText = "${bdv.context.resources.getString(R.string.hx_wt_margin_transaction_rong_end_date)}:"
            }

            HXUITradeTypeButton.TRADE_TYPE.HUAN -> {
                bdv.setVisibility(View.GONE)
                bdv.valueText = "--"
                bdv.keyText = "${bdv.context.resources.getString(R.string.hx_wt_margin_transaction_rong_end_date)}:"
            }

            else -> {
                bdv.valueText = "--"
                bdv.setVisibility(View.GONE)
            }
        }
    }
}
