/*
 * Abstract row of the ETF ranking table: toQueryModel uses name, code, tag and market for column 0
 * and, for the other columns, the value and colorValue maps keyed by column id.
 */
package com.evtanix.hq.uicomponent.etf.data.bean

abstract class AllEtfRankInfo {
    abstract val isGoldEtfInfo: Boolean
    abstract val symbol: String
    abstract val symbolName: String
    abstract val latestPrice: String
    abstract val rise: String
    abstract val preRise: String
    abstract val discountRate: String
    abstract val amount: String
    abstract val dealNumber: String
    abstract val quantityRelative: String //量比
    abstract val turnoverRate: String
    abstract val stockFlagTag: Int?
    abstract val value: Map<Int, String>
    abstract val colorValue: Map<Int, Int>
    abstract val marketId: String
    abstract val xianShou: String
}
