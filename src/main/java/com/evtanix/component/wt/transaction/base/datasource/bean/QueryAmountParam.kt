/*
 * Immutable holder for the inputs of an available amount query, all set at construction; only
 * price and detailHqMarketId may be null.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

class QueryAmountParam(
    val stockCode: String, // 股票代码
    val detailHqMarketId: String?, // 详细行情市场Id
    val transactionMarket: TransactionMarket, // 交易市场
    val price: Double?, // 委托价格
    val priceDecimal: Int, // 委托价格小数位
    val direction: TransactionDirection, // 买卖方向
    val priceType: BasePriceType, // 价格类型
    val stockHolder: String, // 股东账号
    val isProtectPriceEnable: Boolean // 保护限价状态
)
