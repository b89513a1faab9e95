package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

/**
 * description:  定联委托后，响应信息中的成交记录
 */
data class TradeInfo(
    val symbol: String,
    val symbolName: String,
    val tradeMarketType: TradeMarketType,
    val tradeDate: String,
    val tradeTime: String,
    val price: String,
    val quantity: String,
    val actionName: String,
    val tradeAmount: String,
    val stockHolder: String = "",
    // 买卖方向（OEM 成交回报带回）
    val direction: String = "",
)
