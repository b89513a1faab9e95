/*
 * Adapts a login price-type name: both the label and the code are its name, and extra holds its
 * price type value as text.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import stock.StockLogin

class RPCPriceType(val priceTypeName: StockLogin.PriceTypeName) : BasePriceType() {

    override val label: String = priceTypeName.name

    override val code: String = priceTypeName.name

    override val extra: String = priceTypeName.priceTypeValue.toString()

}
