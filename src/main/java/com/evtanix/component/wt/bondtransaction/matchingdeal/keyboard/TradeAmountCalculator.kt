/*
 * Converts a percentage of an available amount into a trade quantity that is a whole multiple of
 * the trade unit, for the trade-amount keyboard; results are formatted as plain decimal strings.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.keyboard

import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

class TradeAmountCalculator(
    var availableAmount: Double?,
    var unit: Int?
) : ITradeAmountKeyboard.ITradeAmountCalculator {

    override fun isValidResult(result: CharSequence?): Boolean {
        return super.isValidResult(result)
    }

    override fun formatResult(result: Long): String {
        return result.toString()
    }

    override fun calcAmount(percent: Float): Long {
        // Returns 0 when the unit or amount is missing or the unit is zero; e.g. 1234 × 0.5 / 100
        // = 6.17, truncated to 6 lots, gives 600.
        val unit = unit ?: return 0L
        if (unit == 0) return 0L
        val available = availableAmount ?: return 0L
        // 按交易单位向下取整
        val rs = (available * percent / unit).toLong() * unit
        return rs
    }
}
