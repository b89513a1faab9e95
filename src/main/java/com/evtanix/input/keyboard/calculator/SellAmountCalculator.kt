/*
 * Sell-side amount calculator that reads the sellable total and the lot size USNumber from
 * getSellPremise.
 */
package com.evtanix.input.keyboard.calculator

import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

interface SellAmountCalculator : ITradeAmountKeyboard.ITradeAmountCalculator,
    ITradeAmountKeyboard.ITradeSellAmountPremiseMaker {

    /**
     * 卖出数量=可卖数*百分比，卖出数量按每手数量向下取整，不足一手时为0
     */
    override fun calcAmount(factor: Float): Long {
        val (totalAmount, USNumber) = getSellPremise()

        if (totalAmount == 0) {
            return 0L
        }

        val amount = totalAmount * factor
        if (amount < USNumber) {
            return 0L
        }

        // Example: 1050 × 0.5 = 525, and 525 − 525 % 100 = 500; the subtraction floors the amount
        // to a multiple of USNumber.
        return (amount - amount % USNumber).toLong()
    }
}
