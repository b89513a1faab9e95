/*
 * Turns a keyboard ratio into a share quantity for a buy or sell order. The quantity is rounded
 * down to the lot unit and checked against the minimum amount, and results are shown as text and
 * validated against INVALID_VALUE.
 */
package com.evtanix.component.wt.blocktrade.keyboard

import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import java.math.BigDecimal
import java.math.RoundingMode

class TradeAmountCalculator(
    var availableAmount: BigDecimal, // 可买/可卖数量
    var startStep: Long, // 最低买入/卖出数量
    var unit: Long, // 股数增量
    val isBuy: Boolean // 买卖方向
) : ITradeAmountKeyboard.ITradeAmountCalculator {
    override fun calcAmount(factor: Float): Long {
        val bigDecimal = BigDecimal("$unit")
        val value = BigDecimal(factor.toString())
        val scale = BigDecimal.ONE
        // 1/factor rounded half-up equals 1 when factor lies in about (0.67, 2], so a ratio of 1
        // takes the whole available amount.
        val divide = scale.divide(value, 0, RoundingMode.HALF_UP)

        if (divide.compareTo(scale) == 0) {
            // 全部买入/全部卖出
            return availableAmount.toLong()
        }
        if (BigDecimal.ZERO.compareTo(availableAmount) != 0 && bigDecimal.compareTo(
                BigDecimal.ZERO
            ) > 0 && startStep > 0
        ) {
            try {
                val multiply = availableAmount.multiply(value)
                // Example: available 1050, factor 0.5 and unit 100 give 525/100, floored to 5,
                // then 500. A result below startStep returns 0 instead.
                val remainder = multiply.divide(bigDecimal, 0, RoundingMode.FLOOR)
                val scaledRemainder = remainder.setScale(0, RoundingMode.FLOOR)
                val result = scaledRemainder.multiply(bigDecimal)

                if (result.compareTo(BigDecimal.valueOf(startStep)) >= 0) {
                    return result.toLong()
                }
            } catch (e: Exception) {

            }
        }
        return 0
    }

    override fun formatResult(calculateResult: Long): CharSequence {
        return if (calculateResult < 0) {
            ""
        } else "$calculateResult"
    }

    override fun isValidResult(calculateResult: CharSequence?): Boolean {
        return INVALID_VALUE.toString() != calculateResult
    }
}
