/*
 * Available order amount, built directly or from a QueryInsertOrderAmountRsp; withAvailableAmount
 * returns a new instance that keeps the unit.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import stock.standard.StockStandard

class RPCAvailableOrderAmount(
    private val amount: Double,
    private val quantityUnitString: String
) : AbsAvailableOrderAmount() {

    /**
     * The unit is the response's quantityUnit converted with toString.
     */
    constructor(rsp: StockStandard.QueryInsertOrderAmountRsp) : this(
        rsp.availableAmount,
        rsp.quantityUnit.toString()
    )

    override val availableAmount: Double
        get() = amount

    override val unit: String
        get() = quantityUnitString

    @Suppress("NewApi")
    override fun withAvailableAmount(availableAmount: Double): AbsAvailableOrderAmount =
        RPCAvailableOrderAmount(availableAmount, unit)
}
