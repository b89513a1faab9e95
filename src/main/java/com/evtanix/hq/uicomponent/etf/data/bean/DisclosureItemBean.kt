/*
 * Abstract row of the disclosure table: toQueryModel uses name, code, tag and market for column 0
 * and the value and colorValue maps elsewhere.
 */
package com.evtanix.hq.uicomponent.etf.data.bean

abstract class DisclosureItemBean {
    abstract val stockName: String
    abstract val stockCode: String
    abstract val stockFlagTag: Int?
    abstract val marketId: String
    abstract val latestPrice: String
    abstract val zhangdiefu: String
    abstract val dealAmount: String
    abstract val value: Map<Int, String>
    abstract val colorValue: Map<Int, Int>
    abstract val sortName: String
    abstract val dayUpOffset: String
}
