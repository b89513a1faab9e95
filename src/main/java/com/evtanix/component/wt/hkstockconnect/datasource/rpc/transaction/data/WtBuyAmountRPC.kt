package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.WtBuyAmount
import stock.standard.StockStandard

/**
 * Availability is always true. The amount and unit are copied from the response at construction.
 */
class WtBuyAmountRPC(rsp: StockStandard.QueryInsertOrderAmountRsp) : WtBuyAmount() {

    val availableAmount = rsp.availableAmount
    val enabled = true
    val unit = rsp.unit

    override fun getAmount(): Double {
        return availableAmount
    }

    override fun isAvailable(): Boolean {
        return enabled
    }

    override fun getMaxAmount(): Double {
        return unit
    }

}
