/*
 * Reconfigures the bdv and dcp key-value views when the trade type changes. It sets which views
 * are visible, clears both values to "--" and sets their key labels from string resources with a
 * trailing colon. Clearing the values keeps figures from the previous trade type off screen until
 * new values are written. For HUAN only bdv is shown and dcp keeps its earlier label. A null or
 * unlisted type hides both views without changing either label.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.view.View
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.plat.android.R

private class CaitongTradeTypeUpdater(
    private val bdv: HXUIKeyValueView,
    private val dcp: HXUIKeyValueView,
) : (HXUITradeTypeButton.TRADE_TYPE?) -> Unit {

    override fun invoke(it: HXUITradeTypeButton.TRADE_TYPE?) {
        when (it) {
            HXUITradeTypeButton.TRADE_TYPE.DBP -> {
                bdv.setVisibility(View.VISIBLE)
                dcp.setVisibility(View.VISIBLE)
                bdv.valueText = "--"
                dcp.valueText = "--"
                bdv.keyText = "${dcp.context.resources.getString(R.string.hx_wt_margin_transaction_buy_dbp_available)}:"
                dcp.keyText = "${dcp.context.resources.getString(R.string.hx_wt_margin_transaction_dbp_conversion_percent)}:"
            }

            HXUITradeTypeButton.TRADE_TYPE.RONG -> {
                bdv.setVisibility(View.VISIBLE)
                dcp.setVisibility(View.VISIBLE)
                bdv.valueText = "--"
                dcp.valueText = "--"
                bdv.keyText = "${dcp.context.resources.getString(R.string.hx_wt_margin_transaction_enable_bail_balance)}:"
                dcp.keyText = "${dcp.context.resources.getString(R.string.hx_wt_margin_transaction_maintain_guarantee_rate)}:"
            }

            HXUITradeTypeButton.TRADE_TYPE.HUAN -> {
                bdv.setVisibility(View.VISIBLE)
                // dcp is hidden but its value is still cleared, so a later DBP or RONG switch
                // shows it starting from "--" with a fresh label.
                dcp.setVisibility(View.GONE)
                bdv.valueText = "--"
                dcp.valueText = "--"
                bdv.keyText = "${dcp.context.resources.getString(R.string.hx_wt_margin_transaction_mqhq_available)}:"
            }

            else -> {
                bdv.valueText = "--"
                dcp.valueText = "--"
                bdv.setVisibility(View.GONE)
                dcp.setVisibility(View.GONE)
            }
        }
    }
}
