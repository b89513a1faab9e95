/*
 * Holds one index quote and builds it from column arrays of a StuffTableStruct, looked up by field
 * id, together with their color arrays. The companion also parses a configured list of index
 * stocks from a string-array resource and uses it for short names. Rows are located by stock code;
 * an index lookup first resolves to that row's code. Out-of-range input, mismatched column lengths
 * or an unknown code all yield a placeholder object with "--" values in black.
 */
package com.evtanix.android.component.hq.selfstock.ui.self

import android.graphics.Color
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R

/**
 * 从[StuffTableStruct]中解析出的指数行情数据，包含股票代码、短名、指数值、涨跌值、涨跌幅及其颜色。
 *
 */
class MarketIndexData(
    val stockCode: String,
    val shortName: String,
    val marketIndexValue: Pair<String, Int>,
    val riseAndFallValue: Pair<String, Int>,
    val riseAndFallRatio: Pair<String, Int>
) {
    companion object {
        private const val EMPTY_VALUE = "--"

        private const val CODE_FIELD_ID = 4
        private const val RISE_AND_FALL_VALUE_FIELD_ID = 34821
        private const val RISE_AND_FALL_RATIO_FIELD_ID = 34818
        private const val MARKET_INDEX_VALUE_FIELD_ID = 10
        private const val NAME_FIELD_ID = 55

        /**
         * Includes all five field ids the parsers below read, so a request built from this array
         * covers every column they use.
         */
        val FIELD_IDS: IntArray = intArrayOf(
            MARKET_INDEX_VALUE_FIELD_ID,
            RISE_AND_FALL_VALUE_FIELD_ID,
            RISE_AND_FALL_RATIO_FIELD_ID,
            19,
            CODE_FIELD_ID,
            NAME_FIELD_ID,
            34338
        )

        /**
         * Each resource entry is split on ':' and kept only with exactly three parts, passed
         * positionally. For example, "x:y:z" becomes MarketIndexStock("x","y","z"), while "x:y" is
         * dropped.
         */
        val marketIndexStockList: List<MarketIndexStock> by lazy(LazyThreadSafetyMode.NONE) {
            Utils.getApp().resources.getStringArray(R.array.hx_hq_selfstock_self_market_index_bar_stock)
                .mapNotNull {
                    val split = it.split(':')
                    if (split.size == 3) {
                        MarketIndexStock(split[0], split[1], split[2])
                    } else {
                        null
                    }
                }
        }

        /**
         * 指数中第一个股票
         */
        val firstMarketIndexStock: MarketIndexStock
            get() = marketIndexStockList[0]

        /**
         * 创建空数据对象
         */
        fun createEmpty(): MarketIndexData {
            // One pair instance is shared by all three value slots.
            val emptyPair = Pair(EMPTY_VALUE, Color.BLACK)
            return MarketIndexData(EMPTY_VALUE, EMPTY_VALUE, emptyPair, emptyPair, emptyPair)
        }

        /**
         * Returns the first configured stock with that code, or null when none matches.
         */
        fun findMarketIndexStock(stockCode: String) = marketIndexStockList.find { it.stockCode == stockCode}

        fun fromStructAtIndex(
            struct: StuffTableStruct,
            specialIndex: Int = 0
        ): MarketIndexData {
            val stockArray = struct.getData(CODE_FIELD_ID)
            // A negative index or one past the end (including an empty code array) yields the
            // placeholder. For example, size 2 with index 2 fails because 2 > 1. A valid index is
            // re-resolved by code, so duplicate codes map to their first occurrence.
            val rightIndex: Int = when {
                specialIndex < 0 -> return createEmpty()
                specialIndex > stockArray.size - 1 -> return createEmpty()
                else -> specialIndex
            }
            return fromStructByStockCode(struct, stockArray[rightIndex])
        }

        /**
         * @param specialStockCode 目标指数股票代码，只使用field偏移值为[CODE_FIELD_ID]的列表数据，适用StuffTableStruct指数行情数据
         */
        fun fromStructByStockCode(
            struct: StuffTableStruct,
            specialStockCode: String
        ): MarketIndexData {
            val stockArray = struct.getData(CODE_FIELD_ID)
            val nameArray = struct.getData(NAME_FIELD_ID)
            val marketIndexArray = struct.getData(MARKET_INDEX_VALUE_FIELD_ID)
            val marketIndexColorArray = struct.getDataColor(MARKET_INDEX_VALUE_FIELD_ID)
            val riseAndFallArray = struct.getData(RISE_AND_FALL_VALUE_FIELD_ID)
            val riseAndFallColorArray = struct.getDataColor(RISE_AND_FALL_VALUE_FIELD_ID)
            val riseRadioArray = struct.getData(RISE_AND_FALL_RATIO_FIELD_ID)
            val riseRatioColorArray = struct.getDataColor(RISE_AND_FALL_RATIO_FIELD_ID)
            // Only the five text arrays must match in length. Color arrays may be shorter, because
            // getColorOrDefault falls back to black for indexes they lack.
            if (!haveSameLength(
                    stockArray, nameArray, marketIndexArray, riseRadioArray, riseAndFallArray
                )
            ) return createEmpty()
            // The first row with a matching code wins. Its short name comes from the configured
            // resource list, falling back to "--", not from the name column, which is used only in
            // the length check.
            stockArray.forEachIndexed { index, stockCode ->
                if (stockCode == specialStockCode) {
                    return MarketIndexData(
                        stockCode,
                        findMarketIndexStock(stockCode)?.shortName ?: EMPTY_VALUE,
                        Pair(
                            marketIndexArray[index], getColorOrDefault(marketIndexColorArray, index)
                        ),
                        Pair(riseAndFallArray[index], getColorOrDefault(riseAndFallColorArray, index)),
                        Pair(riseRadioArray[index], getColorOrDefault(riseRatioColorArray, index))
                    )
                }
            }
            return createEmpty()
        }

        /**
         * 获取指定下标颜色值
         * @param colorArray 指定颜色数组
         * @param index 指定下标
         * @param defaultColor 如果下标不可用值
         */
        fun getColorOrDefault(
            colorArray: IntArray,
            index: Int,
            defaultColor: Int = Color.BLACK
        ): Int {
            // With a color array of size 3, index 3 fails this check and returns the default.
            if (index < 0) return defaultColor
            if (index > colorArray.size - 1) return defaultColor
            return colorArray[index]
        }

        /**
         * 判断全部数组是否相同长度
         */
        fun haveSameLength(array1: Array<*>, array2: Array<*>, vararg arrays: Array<*>): Boolean {
            // Every array is compared with the first one's size, and the first mismatch returns
            // false.
            val length = array1.size
            if (length != array2.size) return false
            for (array in arrays) {
                if (length != array.size) {
                    return false
                }
            }
            return true
        }
    }
}
