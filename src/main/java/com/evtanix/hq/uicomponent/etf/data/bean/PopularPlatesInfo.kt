/*
 * Abstract row for a popular-plates list: name, code, price, rise, amount, tag and market, plus
 * values and colour values keyed by column id.
 */
package com.evtanix.hq.uicomponent.etf.data.bean

abstract class PopularPlatesInfo {
    abstract val symbol: String
    abstract val symbolName: String
    abstract val latestPrice: String
    abstract val rise: String
    abstract val amount: String
    abstract val stockFlagTag: Int?
    abstract val value: Map<Int, String>
    abstract val colorValue: Map<Int, Int>
    abstract val marketId:String
}
