/*
 * Wraps an RPC currency enum as a CurrencyType whose code is the ConverModelUtils description,
 * worked out once at construction.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.data.CurrencyType
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.tag.StockEnum

class CurrencyTypeRPC(currencyType: StockEnum.CurrencyType) : CurrencyType() {

    private val currencyCode = ConverModelUtils.describeCurrency(currencyType)

    override fun getCode(): String {
        return currencyCode
    }
}
