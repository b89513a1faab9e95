/*
 * Computes a sell amount from a fraction of maxCaBuyOrnSaleNum, rounded down to transaction units
 * except when selling everything; a null unit or maximum yields INVALID_AMOUNT.
 */
package com.evtanix.component.wt.hkstockconnect.flash.keyboard

class SaleAmountCalculator(
    transactionUnit: Int?,
    maxCaBuyOrnSaleNum: Double?,
) : TradeAmountCalculator(transactionUnit, maxCaBuyOrnSaleNum) {

    override fun calcAmount(factor: Float): Long {
        return transactionUnit?.let {
            maxCaBuyOrnSaleNum?.let { maxQuantity ->
                val maxCount = maxQuantity.toLong()
                // 全部卖出时不按交易单位取整
                if (factor == 1f) {
                    // Returns straight out of calcAmount, so with 1050 held a factor of 1 gives
                    // 1050 instead of 1000.
                    return maxCount
                }
                (maxCount * factor / it).toLong() * it
            }
        } ?: INVALID_AMOUNT
    }
}
