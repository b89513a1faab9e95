/*
 * Holds the same eight string fields as TradeInfo, in the same order, but as a separate class, so
 * generated equals never matches a TradeInfo.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class TradeInfoHead constructor(
        val symbol: String,
        val symbolName: String,
        val tradeDate: String,
        val tradeTime: String,
        val price: String,      /*成交价格*/
        val quantity: String,   /*成交数量*/
        val actionName: String,
        val tradeAmount: String /*成交金额*/
)
