/*
 * Turns a fraction of maxCaBuyOrnSaleNum into a buy amount rounded down to whole transaction
 * units.
 */
package com.evtanix.component.wt.hkstockconnect.flash.keyboard

class BuyAmountCalculator(
    transactionUnit: Int?,
    maxCaBuyOrnSaleNum: Double?,
) : TradeAmountCalculator(transactionUnit, maxCaBuyOrnSaleNum) {

    override fun calcAmount(factor: Float): Long {
        var amount = INVALID_AMOUNT
        transactionUnit?.let { calcUnit ->
            maxCaBuyOrnSaleNum?.let {
                val maxCash = it.toLong()
                // The Float product is truncated to whole units: 1050 × 0.5 = 525, divided by 100
                // is 5.25, truncated to 5, gives 500.
                amount = (maxCash * factor / calcUnit).toLong() * calcUnit
            }
        }
        return amount
    }
}
