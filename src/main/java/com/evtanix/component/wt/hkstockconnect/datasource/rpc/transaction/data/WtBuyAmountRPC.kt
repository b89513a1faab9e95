/*
 * Adapts an order-amount response to WtBuyAmount: amount returns availableAmount, maxAmount
 * returns the response's unit, and isAvailable is always true whatever the response contains.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.WtBuyAmount
import stock.standard.StockStandard

class WtBuyAmountRPC(rsp: StockStandard.QueryInsertOrderAmountRsp) : WtBuyAmount() {

    val availableAmount = rsp.availableAmount
    val enabled = true
    val unit = rsp.unit

    override val amount: Double get() {
        return availableAmount
    }

    override val isAvailable: Boolean get() {
        return enabled
    }

    override val maxAmount: Double get() {
        return unit
    }

}
