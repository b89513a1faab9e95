/*
 * Defines the read-only shape of one delivery order row, with the same properties as the account
 * statement row except status. Subclasses provide every value. The companion's empty object
 * returns blank strings, zeros and the empty values of Action, TransactionBusinessType and
 * TradeMarketType, so callers can hold a non-null row when no data is present.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.query.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.TransactionBusinessType

/**
 * Abstract with no constructor and no methods; it carries no shared state, and each concrete
 * subclass decides how its getters obtain their values, computed or stored.
 */
abstract class DeliveryOrderInfo {
    abstract val businessType: TransactionBusinessType
    abstract val action: Action
    abstract val orderTime: String
    abstract val orderDate: String
    abstract val accountNo: String
    abstract val orderId: String
    abstract val serialNo: String
    abstract val stockCode: String
    abstract val stockName: String
    abstract val market: TradeMarketType
    abstract val exchangeName: String
    /**
     * Money fields are plain Double, with the currency held separately in currency.
     */
    abstract val settledAmount: Double
    abstract val balance: Double
    abstract val price: Double
    abstract val quantity: Double
    abstract val currency: String
    /**
     * amount, the charges from tax to fee, and netAmount are independent getters; no total is
     * derived here.
     */
    abstract val amount: Double
    abstract val tax: Double
    abstract val levy: Double
    abstract val stampDuty: Double
    abstract val commission: Double
    abstract val tradingFee: Double
    abstract val interest: Double
    abstract val fee: Double
    abstract val netAmount: Double
    abstract val remark: String
    abstract val description: String
    abstract val remarks: String

    companion object {
        /**
         * Every getter returns a constant, so this one shared instance never changes and can be
         * handed out wherever a DeliveryOrderInfo is required but no row exists.
         */
        val empty: DeliveryOrderInfo = object : DeliveryOrderInfo() {
            override val action: Action
                get() = Action.getEmpty()

            override val businessType: TransactionBusinessType
                get() = TransactionBusinessType.getEmpty()
            override val serialNo: String
                get() = ""

            override val stockName: String
                get() = ""

            override val balance: Double
                get() = 0.0

            override val remark: String
                get() = ""

            override val orderTime: String
                get() = ""

            override val stockCode: String
                get() = ""

            override val currency: String
                get() = ""

            override val quantity: Double
                get() = 0.0

            override val price: Double
                get() = 0.0

            override val amount: Double
                get() = 0.0

            override val orderId: String
                get() = ""
            // UNDEFINE, not null, marks the missing market, so code that switches on market sees
            // an ordinary value.
            override val market: TradeMarketType
                get() = TradeMarketType.UNDEFINE
            override val fee: Double
                get() = 0.0
            override val orderDate: String
                get() = ""
            override val interest: Double
                get() = 0.0
            override val tax: Double
                get() = 0.0
            override val accountNo: String
                get() = ""
            override val netAmount: Double
                get() = 0.0
            override val commission: Double
                get() = 0.0
            override val settledAmount: Double
                get() = 0.0
            override val levy: Double
                get() = 0.0
            override val stampDuty: Double
                get() = 0.0
            override val tradingFee: Double
                get() = 0.0
            override val exchangeName: String
                get() = ""

            override val description: String
                get() = ""

            override val remarks: String
                get() = ""
        }
    }
}
