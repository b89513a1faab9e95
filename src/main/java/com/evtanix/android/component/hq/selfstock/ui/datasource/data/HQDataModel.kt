/*
 * Holds a table of quote texts and colors for a list of stocks, built by createModel from a
 * StuffTableStruct. stringData and colorData are indexed [row][stock position], where the stock
 * position is the stock id's index in stockIds, so each stock's values form one column. Readers
 * find that column with indexOf and read either one cell or the whole column. They fall back to
 * null, "--" or 0 for empty tables and unknown lookups.
 */
package com.evtanix.android.component.hq.selfstock.ui.datasource.data

import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * 行情数据源
 *
 */
class HQDataModel {
    /** 行数 */
    var rowCount = 0

    /** 列数 */
    var colCount = 0

    /** String格式的数据 */
    var stringData = arrayOf<Array<String?>>()

    /** 颜色 */
    var colorData = arrayOf<IntArray>()

    /** 股票id */
    var stockIds = IntArray(0)

    var extraIds = IntArray(0)

    /** 扩展数据-int数据-主 */
    var extIntPrimary = 0

    /** 扩展数据-int数据-辅 */
    var extIntSecondary = 0

    /**
     * An unknown id gives an array of rowCount nulls, while an empty table (rowCount or colCount 0
     * or less) gives null.
     */
    fun getColumnStrings(stockId: Int): Array<String?>? {
        if (rowCount <= 0 || colCount <= 0) {
            return null
        }
        val result = arrayOfNulls<String>(rowCount)

        val index = stockIds.indexOf(stockId)
        if (index != -1 && rowCount > 0) {
            for (i in 0 until rowCount) {
                result[i] = stringData[i][index]
            }
        }
        return result
    }

    /**
     * Gives "--" for an empty table, for a position outside 0 until rowCount, or for an unknown
     * id. A found cell can still be null if that stock had no data.
     */
    fun getCellText(position: Int, stockId: Int): String? {
        val invalidValue = "--"
        if (rowCount <= 0 || colCount <= 0) {
            return invalidValue
        }

        if (position < 0 || position >= rowCount) {
            return invalidValue
        }

        val index = stockIds.indexOf(stockId)
        if (index != -1) {
            return stringData[position][index]
        }
        return invalidValue
    }

    fun getCellColor(position: Int, stockId: Int): Int {
        var ret = 0

        if (rowCount <= 0 || colCount <= 0) {
            return ret
        }
        if (position < 0 || position >= rowCount) {
            return ret
        }

        val index = stockIds.indexOf(stockId)
        if (index != -1) {
            ret = colorData[position][index]
            // Forces the alpha byte to 255, so a stored 0x00FF0000 becomes 0xFFFF0000; failed
            // lookups return 0 instead.
            val alpha = 255 shl 24
            ret = ret or alpha
        }

        return ret
    }

    companion object {
        /**
         * 创建hq数据模型
         * @param stuff             行情数据
         * @param stockIds          股票id
         */
        @JvmStatic
        fun createModel(stuff: StuffTableStruct?, stockIds: IntArray?): HQDataModel? {
            // Returns null if either argument is null. The model keeps the caller's stockIds array
            // itself, not a copy.
            var model: HQDataModel? = null
            if (stuff != null && stockIds != null) {
                val rowCount = stuff.row
                val colCount = stuff.col

                val count = stockIds.size
                // Both tables get stuff.row rows and one column per stock id; colCount from
                // stuff.col only feeds the readers' emptiness checks.
                val colorData = Array(rowCount) {
                    IntArray(count)
                }
                val stringData = Array(rowCount) {
                    arrayOfNulls<String>(count)
                }

                run {
                    var i = 0
                    while (i < count) {
                        val stockId = stockIds[i]
                        val rowText = stuff.getData(stockId)
                        val rowColor = stuff.getDataColor(stockId)
                        // A stock missing its text or colors keeps null strings and 0 colors.
                        // Found arrays are read at indexes 0 until rowCount.
                        if (rowText != null && rowColor != null && rowCount > 0) {
                            for (j in 0 until rowCount) {
                                stringData[j][i] = rowText[j]
                                colorData[j][i] = rowColor[j]
                            }
                        }
                        i++
                    }
                }
                val hqDataModel = HQDataModel()
                hqDataModel.rowCount = rowCount
                hqDataModel.colCount = colCount
                hqDataModel.stringData = stringData
                hqDataModel.colorData = colorData
                hqDataModel.stockIds = stockIds

                // 扩展数据
                hqDataModel.extIntPrimary = 0
                // Each extension value is kept only when it is an Int; otherwise the field stays
                // 0.
                val extData = stuff.getExtData(34056)
                if (extData is Int) {
                    hqDataModel.extIntPrimary = extData
                }
                hqDataModel.extIntSecondary = 0
                val extData1 = stuff.getExtData(34055)
                if (extData1 is Int) {
                    hqDataModel.extIntSecondary = extData1
                }
                model = hqDataModel
            }
            return model
        }
    }
}
