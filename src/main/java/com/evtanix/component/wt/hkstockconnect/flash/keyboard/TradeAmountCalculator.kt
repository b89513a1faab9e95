/*
 * Shared base for the buy and sell calculators: holds the mutable unit and maximum, checks results
 * for validity and maps Long results to keyboard text.
 */
package com.evtanix.component.wt.hkstockconnect.flash.keyboard

import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

/**
 * description: 交易数量计算器
 */
abstract class TradeAmountCalculator(
    var transactionUnit: Int?,
    var maxCaBuyOrnSaleNum: Double?,
) : ITradeAmountKeyboard.ITradeAmountCalculator {

    override fun isValidResult(calculateResult: CharSequence?): Boolean {
        // Only the exact text "-1" is rejected, so a null result counts as valid.
        return INVALID_AMOUNT.toString() != calculateResult
    }

    override fun formatResult(calculateResult: Long): CharSequence {
        // Every negative result, INVALID_AMOUNT included, is shown as an empty string.
        return if (calculateResult < 0L) "" else calculateResult.toString()
    }
}
