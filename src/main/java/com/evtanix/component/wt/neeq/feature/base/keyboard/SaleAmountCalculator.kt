/*
 * Turns a fraction of the available amount into a sell quantity rounded down to whole units,
 * except that the full fraction sells everything.
 */
package com.evtanix.component.wt.neeq.feature.base.keyboard

import com.evtanix.component.wt.neeq.feature.base.component.BaseTransactionViewModel

/**
 * 卖出数量键盘计算工具
 *
 */
class SaleAmountCalculator(
    availableAmount: Double?,
    unit: BaseTransactionViewModel.Unit?
) : TradeAmountCalculator(availableAmount, unit) {

    override fun calcAmount(factor: Float): Long {
        // With factor 1 the whole available amount is returned without unit alignment or unit
        // checks, so 1250 with unit 100 gives 1250, while factor 0.5 still gives 600.
        if (factor == 1f) {
            return availableAmount?.toLong() ?: INVALID_AMOUNT
        }
        val unit = unit ?: return INVALID_AMOUNT
        val unitSize = unit.unit.takeIf { it > 0 } ?: return INVALID_AMOUNT
        val unitStart = unit.unitMinStart.takeIf { it >= 0 } ?: return INVALID_AMOUNT
        val availableAmount = availableAmount ?: return INVALID_AMOUNT

        val calcAmount = availableAmount * factor
        val alignAmount = (calcAmount / unitSize).toLong() * unitSize
        return if (alignAmount < unitStart) 0 else alignAmount
    }

    override fun isResultValid(calculateResult: CharSequence): Boolean {
        return "-1" != calculateResult
    }

}
