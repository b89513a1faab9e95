/*
 * Adapts one table row, held as maps of text and colour keyed by column id, to the AllEtfRankInfo
 * shape. Each text property reads one fixed column and yields an empty string when that column is
 * absent. The isGoldEtf flag, set at construction, switches discountRate and rise to other
 * columns.
 */
package com.evtanix.hq.etf.oem.bean

import com.evtanix.hq.uicomponent.etf.data.bean.AllEtfRankInfo
import com.evtanix.lib.utils.RegexUtils

/**
 * @property value 表格数据的map，key为表格列的id值
 * @property colorValue 表格数据变颜色的map，key与value相同
 */
class OEMAllEtfRankInfo(
    val rowData: Map<Int, String>,
    val colorRowData: Map<Int, Int> = mutableMapOf(),
    private val isGoldEtf: Boolean = false
) : AllEtfRankInfo() {

    override val symbol: String
        get() = rowData[4].orEmpty()

    override val symbolName: String
        get() = rowData[55].orEmpty()

    override val latestPrice: String
        get() = rowData[10].orEmpty()

    override val amount: String
        get() = rowData[19].orEmpty()

    override val preRise: String
        get() = rowData[48].orEmpty()

    override val dealNumber: String
        get() = rowData[13].orEmpty()

    override val xianShou: String
        get() = rowData[49].orEmpty()

    /**
     * 黄金ETF与基金取不同的字段
     */
    override val discountRate: String
        get() {
        // Gold ETFs read column 36111. Every other fund reads column 33004.
        return if (isGoldEtf) rowData[36111].orEmpty()
        else rowData[33004].orEmpty()
    }

    /**
     * 黄金ETF与基金取不同的涨幅字段
     */
    override val rise: String
        get() {
        // Gold ETFs read column 34818. Every other fund reads column 33001.
        return if (isGoldEtf) rowData[34818].orEmpty()
        else rowData[33001].orEmpty()
    }

    override val quantityRelative: String
        get() = rowData[34311].orEmpty()


    override val turnoverRate: String
        get() = rowData[34312].orEmpty()


    override val stockFlagTag: Int?
        get() {
            // Any value that RegexUtils.isInteger rejects, such as an absent column, makes the tag
            // 0.
            val key = 34393
            return if (RegexUtils.isInteger(rowData[key])) {
                rowData[key]?.toInt()
            } else {
                0
            }
        }

    override val marketId: String
        get() = rowData[34338].orEmpty()


    /**
     * Hands out the constructor's map itself, not a copy.
     */
    override val colorValue: Map<Int, Int>
        get() = colorRowData

    override val value: Map<Int, String>
        get() = rowData

    override val isGoldEtfInfo: Boolean
        get() = isGoldEtf

}
