/*
 * Defines the fields every ETF order row exposes on top of the IDataBean text map. It also holds
 * one shared placeholder for the case where there is no order. The placeholder fills strings with
 * empty text and numbers with NaN. Action, status and market take their own empty values, so
 * callers can read any field without null checks.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.feature.datasource.base.IDataBean

abstract class OrderInfo : IDataBean {

    abstract val orderNo: String
    abstract val cancelOrderNo: String
    abstract val symbol: String
    abstract val symbolName: String
    abstract val marketType: TradeMarketType
    abstract val price: Double
    abstract val quantity: Double
    abstract val action: Action
    abstract val quantityTraded: Double
    abstract val quantityCanceled: Double
    abstract val insertTime: String
    abstract val insertDate: String
    abstract val orderStatus: OrderStatus
    abstract val avgPrice: Double
    abstract val stockHolder: String
    abstract val componentSymbol: String

    companion object {
        /**
         * Returns the same single instance on every call, so callers can recognise the placeholder
         * with ===.
         */
        fun getEmpty(): OrderInfo {
            return EMPTY
        }
        private val EMPTY: OrderInfo = object : OrderInfo() {
            override val textMap = emptyMap<Int, String>()
            override val orderNo = ""
            override val cancelOrderNo: String = ""
            override val symbol: String = ""
            override val symbolName: String = ""
            override val marketType: TradeMarketType = TradeMarketType.UNDEFINE
            // NaN keeps placeholder numbers apart from a real zero. NaN is never equal to itself,
            // so == against NaN is always false.
            override val price: Double = Double.NaN
            override val quantity: Double = Double.NaN
            override val action: Action = Action.empty
            override val quantityTraded: Double = Double.NaN
            override val quantityCanceled: Double = Double.NaN
            override val insertTime: String = ""
            override val insertDate: String = ""
            override val orderStatus: OrderStatus = OrderStatus.getEmpty()
            override val avgPrice: Double = Double.NaN
            override val stockHolder: String = ""
            override val componentSymbol: String = ""
        }
    }
}
