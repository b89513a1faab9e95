/*
 * Turns a fraction of the available amount into a buy quantity that is rounded down to whole
 * trading units.
 */
package com.evtanix.component.wt.neeq.feature.base.keyboard

import com.evtanix.component.wt.neeq.feature.base.component.BaseTransactionViewModel

/**
 * 买入数量键盘计算工具
 *
 */
class BuyAmountCalculator(
    availableAmount: Double?,
    unit: BaseTransactionViewModel.Unit?
) : TradeAmountCalculator(availableAmount, unit) {

    override fun calcAmount(factor: Float): Long {
        val unit = unit ?: return INVALID_AMOUNT
        // A null unit, a unit size that is not positive, a negative minimum start or a null
        // available amount each yield INVALID_AMOUNT.
        val unitSize = unit.unit.takeIf { it > 0 } ?: return INVALID_AMOUNT
        val unitStart = unit.unitMinStart.takeIf { it >= 0 } ?: return INVALID_AMOUNT
        val availableAmount = availableAmount ?: return INVALID_AMOUNT

        val calcAmount = availableAmount * factor
        // Truncates to a multiple of the unit size, so 1250 available at factor 0.5 with unit 100
        // gives 625, which becomes 600, and anything below unitMinStart becomes 0.
        val alignAmount = (calcAmount / unitSize).toLong() * unitSize
        return if (alignAmount < unitStart) 0 else alignAmount
    }

    override fun isResultValid(calculateResult: CharSequence): Boolean {
        return "-1" != calculateResult
    }
}
