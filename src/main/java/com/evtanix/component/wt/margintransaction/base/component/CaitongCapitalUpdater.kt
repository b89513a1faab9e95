/*
 * Writes values from a CapitalInfo into the bdv and dcp key-value views, choosing the field and
 * formatter by the view model's current trade type. The trade type is read on every call, not
 * captured at construction, so switching trade type changes which fields the next update shows.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.margintransaction.base.component.util.CapitalFormatHelper
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.lib.hxui.widget.HXUIKeyValueView

internal class CaitongCapitalUpdater(
    private val model: BaseMarginTransactionViewModel,
    private val bdv: HXUIKeyValueView,
    private val dcp: HXUIKeyValueView,
) : (CapitalInfo) -> Unit {

    override fun invoke(it: CapitalInfo) {
        // DBP and HUAN write only bdv and leave dcp as it was. A null or unlisted trade type
        // resets both views to "--".
        when (model.tradeType.value) {
            HXUITradeTypeButton.TRADE_TYPE.DBP -> {
                bdv.valueText = CapitalFormatHelper.formatNullableValue(it.creditAmount)
            }

            HXUITradeTypeButton.TRADE_TYPE.RONG -> {
                bdv.valueText = CapitalFormatHelper.formatValue(it.financingDebt)
                // frozenFunds is multiplied by 100 before formatting, so a value of 1 reaches
                // formatPercent as 100.
                dcp.valueText = PriceFormatHelper.formatPercent(it.frozenFunds * 100)
            }

            HXUITradeTypeButton.TRADE_TYPE.HUAN -> {
                bdv.valueText = CapitalFormatHelper.formatNullableValue(it.adjustedAssets)
            }

            else -> {
                bdv.valueText = "--"
                dcp.valueText = "--"
            }
        }
    }
}
