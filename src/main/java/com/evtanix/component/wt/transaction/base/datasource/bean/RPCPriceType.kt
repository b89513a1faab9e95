/*
 * Adapts a StockLogin.PriceTypeName to BasePriceType, reading its name, numeric price type value
 * and label once at construction.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.base.component.BasePriceType
import stock.StockLogin

class RPCPriceType(val priceTypeName: StockLogin.PriceTypeName) : BasePriceType() {

    private val name: String = priceTypeName.name
    /**
     * The numeric value is exposed through detail as a string.
     */
    private val priceTypeCode: String = priceTypeName.priceTypeValue.toString()
    private val label: String = priceTypeName.getName()

    override val name3: String get() = name

    override val subtitle: String get() = label

    override val detail: String get() = priceTypeCode
}
