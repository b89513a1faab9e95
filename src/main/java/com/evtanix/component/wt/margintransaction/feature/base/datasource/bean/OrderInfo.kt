/*
 * Holds one margin-trading order as an immutable-by-default record, with its display values kept
 * as strings, the exchange as a TradeMarketType and a few flags describing whether the order is
 * today's, cancelable or finished.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

/**
 * Only isTradedToday and tradeType are var and can change after construction. An originRow of -1
 * means no original row was given. Data class equality compares every field, including originRow
 * and note.
 */
data class OrderInfo(
        val symbol: String,                  // 证券代码
        val symbolName: String,              // 证券名称
        val insertDate: String,              // 委托日期
        val insertTime: String,              // 委托时间
        val price: String,                   // 委托价格
        val avgPrice: String,                // 成交均价
        val quantity: String,                // 委托数量
        val quantityTraded: String,          // 成交数量
        val quantityLeft: String,            // 剩余数量
        val actionName: String,              // 操作名称
        val tradeName: String,               // 交易类型
        val statusName: String,              // 委托状态名称
        val orderNo: String,                 // 委托编号
        val stockHolder: String,             // 股东账户
        val exchangeId: TradeMarketType,           // 交易市场ID
        var isTradedToday: Boolean,     // 当日委托

        val isCancelable: Boolean,// 是否可撤单
        var tradeType: String? = null,

        val originRow: Int = -1,//原始行号
        val note:String?=null,
        val isFinished: Boolean = false,     // 委托已结束(全部成交或已撤)
)
