/*
 * Holds the inputs of one order: account, security, price as text and as display text, quantity,
 * direction, price type, risk protocol sign and price format, plus an optional stock price.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import java.text.DecimalFormat

/**
 * 基础的交易参数
 */
open class TransactionParam constructor(
    // 证券操作者账户
    val stockHolder: String,
    // 操作投资品种参数
    val stockInfoParam: StockInfoParam,
    // 操作的价格
    val price: String?,
    // 操作的数量
    val quantity: Double,
    // 操作的方向(买入,卖出)
    val transactionDirection: TransactionDirection,
    // 用于展示的价格
    val displayPrice: CharSequence,
    // 价格类型
    val priceType: BasePriceType,
    // 风险协议标识
    val riskProtocolSign: String,
    // 价格格式
    val priceDecimalFormat: DecimalFormat,
    val stockPrice: StockPrice? = null,
) {
    /**
     * 返回一个改变风险协议标识的新对象
     */
    open fun withRiskProtocolSign(riskProtocolSign: String): TransactionParam {
        // Copies every other field unchanged. It always builds a base TransactionParam, so a
        // subclass that does not override it gets back an object without its own type or fields.
        return TransactionParam(
            stockHolder,
            stockInfoParam,
            price,
            quantity,
            transactionDirection,
            displayPrice,
            priceType,
            riskProtocolSign,
            priceDecimalFormat,
            stockPrice
        )
    }
}
