/*
 * Buy quantity for a fraction of the available cash from getBuyPremise, rounded down to whole lots
 * of unit shares.
 */
package com.evtanix.input.keyboard.calculator

import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

interface BuyAmountCalculator : ITradeAmountKeyboard.ITradeAmountCalculator,
    ITradeAmountKeyboard.ITradeBuyAmountPremiseMaker {

    override fun calcAmount(factor: Float): Long {
        val (totalPrice, price, unit) = getBuyPremise()

        // Zero cash or a non-positive price returns 0 before the price is used as a divisor.
        if (totalPrice == 0.0 || price == 0.0 || price <= 0) {
            return 0L
        }

        val totalAmount = totalPrice * factor
        val unitChargePrice = price * unit

        // 可用现金不足一手
        if (totalAmount < unitChargePrice) {
            return 0L
        }

        // Example: 10000 × 0.5 = 5000 against 12.5 × 100 = 1250 per lot gives 4 lots, so the
        // result is 400.
        val amount = (totalAmount / unitChargePrice).toLong()
        return amount * unit
    }
}
