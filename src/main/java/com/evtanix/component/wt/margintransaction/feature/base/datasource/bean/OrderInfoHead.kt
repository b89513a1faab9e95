/*
 * Describes the same order columns as OrderInfo as plain data, in a smaller form meant for header
 * or raw values.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * Unlike OrderInfo, exchangeId is a String here, and there are no tradeName, flag, tradeType,
 * originRow or note fields.
 */
data class OrderInfoHead(
        val symbol: String,                  // 证券代码
        val symbolName: String,              // 证券名称
        val insertDate: String,              // 委托日期
        val insertTime: String,              // 委托时间
        val price: String,                   // 委托价格
        val avgPrice: String,                // 成交均价
        val quantity: String,                // 委托数量
        val quantityTraded: String,          // 成交数量
        val quantityLeft: String,            // 剩余数量
        val actionName: String,               // 操作名称
        val statusName: String,              // 委托状态名称
        val orderNo: String,                 // 委托编号
        val stockHolder: String,             // 股东账户
        val exchangeId: String,               // 交易市场ID
)
