/*
 * Wraps a buy-amount reply: the available amount is copied as is, and the currency code is the
 * reply's quantity unit turned into a string.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import stock.standard.StockStandard

class RPCAvailableOrderAmount(rsp: StockStandard.QueryInsertOrderAmountRsp) :
    AbsAvailableOrderAmount() {
    override val availableAmount: Double = rsp.availableAmount

    override val currencyCode: String = rsp.quantityUnit.toString()

}
