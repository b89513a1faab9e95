/*
 * Holds one trade record as an immutable value whose eight fields, including price, quantity and
 * amount, are all unparsed strings.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class TradeInfo constructor(
        val symbol: String,
        val symbolName: String,
        val tradeDate: String,
        val tradeTime: String,
        val price: String,      /*成交价格*/
        val quantity: String,   /*成交数量*/
        val actionName: String,
        val tradeAmount: String /*成交金额*/
)
