/*
 * Turns a fraction of the available amount into a buy quantity rounded down to a whole multiple of
 * the unit, returning INVALID_AMOUNT when the unit, the divisor, the minimum or the amount is
 * missing or invalid.
 */
package com.evtanix.component.wt.bse.feature.base.keyboard

import com.evtanix.component.wt.bse.feature.base.component.BaseTransactionViewModel

class BuyAmountCalculator(availableAmount: Double?, unit: BaseTransactionViewModel.Unit?)
    : TradeAmountCalculator(availableAmount, unit) {
    override fun calculate(factor: Float): Long {
        val tmpUnit = unit ?: return INVALID_AMOUNT
        val unitDivisor = tmpUnit.unit
        if (unitDivisor <= 0) return INVALID_AMOUNT
        val unitMinimum = tmpUnit.unitMinStart
        if (unitMinimum < 0) return INVALID_AMOUNT
        val tmpAmount = availableAmount ?: return INVALID_AMOUNT
        // Truncates to whole units, for example 1050 at factor 0.5 with unit 100 gives 525 / 100 =
        // 5, so 500.
        var tradeAmount = (tmpAmount * factor / unitDivisor).toLong() * unitDivisor
        // A third is divided exactly instead of multiplying by the rounded float factor
        if (factor == 0.33333334f) {
            tradeAmount = (tmpAmount * 1.0f / 3 / unitDivisor).toLong() * unitDivisor
        }
        if (tradeAmount < unitMinimum) return 0
        return tradeAmount
    }
}
