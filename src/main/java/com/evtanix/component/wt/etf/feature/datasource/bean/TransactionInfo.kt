/*
 * Defines the fields that every trade report row must provide: order number, security, market,
 * price, quantity, action, date, time, amounts, balance, holder account and notes. Implementations
 * also fill in the textMap and colorMap members inherited from IDataWithColorBean.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean

abstract class TransactionInfo : IDataWithColorBean {

        abstract val orderNo: String
        abstract val symbol : String
        abstract val symbolName:String
        abstract val market : TradeMarketType
        abstract val price: Double
        abstract val quantity : Double
        abstract val action : Action
        abstract val tradeTime : String
        abstract val tradeAmount : Double
        abstract val tradeDate : String
        abstract val stockBalance : Double
        abstract val occurrenceAmount : Double
        abstract val holderAccount : String
        abstract val notes : String


}
