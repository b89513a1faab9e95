/*
 * A mutable bean that carries the state of one order entry, including stock identity, market,
 * price type, entrusted price and quantity, best quotes and button state.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceType

/**
 * Every field is a public var with a non-null default, so readers need no null checks. Strings
 * start empty except quantity, which starts at "0". Market starts at UNDEFINE and enabled starts
 * true.
 */
class HKTransactionModel {
    /** 下单项 金额/数量 */
    var amount: Double = 0.0

    /** 股票代码 */
    var stockCode: String = ""

    /** 股票名称 */
    var stockName: String = ""

    /** 互联模式 委托单号 */
    var orderNo: String = ""

    /** 港股通细分市场 */
    var detailMarket: String = ""

    /** 互联模式 价格和数量的单位 */
    var market: TradeMarketType = TradeMarketType.UNDEFINE

    /** 委托价格 */
    var entrustPrice: String = ""

    /** 委托数量 */
    var entrustQty: String = ""

    /** 交易所限价 */
    var priceType: PriceType = PriceType.TYPE_ENHANCED_LIMIT

    /**交易按钮是否可用 **/
    var enabled: Boolean = true

    /** 买一 */
    var bidPrice: String = ""

    /** 卖一 */
    var askPrice: String = ""

    /** 交易规则所给数量 */
    var quantity: String = "0"

    /** 交易页面 备注，需展示给快捷交易模块 **/
    var remark: String = ""
}
