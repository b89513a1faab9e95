/*
 * Defines a row for one placed order, covering identity and timing strings, symbol and market,
 * action and status, quantities, price and amount, and the shareholder account. As an
 * IDataWithColorBean it also carries the text and color maps a table renders.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean

abstract class DelegateInfoBean : IDataWithColorBean {
    abstract val time: String
    abstract val symbol: String
    abstract val symbolName: String
    abstract val orderNo: String
    abstract val insertDate: String
    abstract val insertTime: String
    abstract val marketType: TradeMarketType
    abstract val action: Action
    abstract val date: String
    abstract val status: OrderStatus
    abstract val statusText: String
    abstract val quantity: Double // 委托数量
    abstract val filledQuantity: Double // 成交数量
    abstract val remainingQuantity: Double
    abstract val price: Double // 委托价格
    abstract val amount: Double // 委托金额
    abstract val shareholderAccount: String

    companion object {
        /**
         * Placeholder row whose strings are blank, market is UNDEFINE, action and status are their
         * empty forms, every numeric field is NaN, and both maps are empty rather than null.
         * Because NaN turns any arithmetic into NaN and makes every comparison false, code should
         * recognise the placeholder before computing with or formatting its numbers.
         */
        val empty: DelegateInfoBean = object : DelegateInfoBean() {
            override val time = ""
            override val symbol = ""
            override val symbolName = ""
            override val orderNo = ""
            override val insertDate = ""
            override val insertTime = ""
            override val marketType = TradeMarketType.UNDEFINE
            override val action = Action.empty
            override val date = ""
            override val status = OrderStatus.getEmpty()
            override val statusText = ""
            override val quantity = Double.NaN
            override val filledQuantity = Double.NaN
            override val remainingQuantity = Double.NaN
            override val price = Double.NaN
            override val amount = Double.NaN
            override val shareholderAccount = ""
            override val textMap = emptyMap<Int, String>()
            override val colorMap = emptyMap<Int, Int>()
        }
    }
}
