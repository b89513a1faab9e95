/*
 * Adapts one popular-plates table row, keyed by column id, to PopularPlatesInfo. Each text
 * property reads one fixed column and falls back to an empty string when it is absent. colorValue
 * and value expose the constructor's maps unchanged.
 */
package com.evtanix.hq.etf.oem.bean

import com.evtanix.hq.uicomponent.etf.data.bean.PopularPlatesInfo
import com.evtanix.lib.utils.RegexUtils

/**
 * @property value 表格数据的map，key为表格列的id值
 * @property colorValue 表格数据变颜色的map，key与value相同
 */
class OEMPopularPlatesInfo(val rowData:Map<Int, String>,val colorRowData:Map<Int, Int> = mutableMapOf()): PopularPlatesInfo() {

    override val symbol: String
        get() = rowData[4].orEmpty()

    override val symbolName: String
        get() = rowData[55].orEmpty()

    override val latestPrice: String
        get() = rowData[10].orEmpty()

    override val rise: String
        get() = rowData[33001].orEmpty()

    /**
     * amount comes from column 2102.
     */
    override val amount: String
        get() = rowData[2102].orEmpty()

    override val stockFlagTag: Int?
        get() {
            // The tag is the column's integer value, or 0 when RegexUtils.isInteger rejects it.
            val key = 34393
            return if (RegexUtils.isInteger(rowData[key])) {
                rowData[key]?.toInt()
            } else {
                0
            }
        }

    override val marketId: String
        get() = rowData[34338].orEmpty()

    override val colorValue: Map<Int, Int>
        get() = colorRowData

    override val value: Map<Int, String>
        get() = rowData
}
