package com.evtanix.component.wt.transaction.common

import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.mobile.StuffTableStruct

interface TableStructListConvertor<Bean> {

    /**
     * 转换成 [List<Bean>]
     */
    fun convertList(struct: StuffTableStruct): List<Bean>

    companion object {

        /**
         * 工具自动获取指定 index 的 [String]
         */
        fun getStringAt(array: Array<String>, index: Int, defaultValue: String = ""): String {
            // An out-of-range index returns defaultValue instead of throwing.
            if (index < 0 || index >= array.size) return defaultValue
            return array[index]
        }

        /**
         * 工具自动获取指定 index 的 [Int]：OEM 的静态
         */
        fun getOemIntAt(array: IntArray, index: Int, defaultValue: Int = -1): Int {
            if (index < 0 || index >= array.size) return defaultValue
            // Only in-range values go through mapServerColor; the default -1 is returned unmapped.
            return OEMTransactionCommon.mapServerColor(array[index])
        }

        /**
         * 工具自动获取指定 index 的 [Int]：通过 [HexinUtils] 转换
         */
        fun getHexinIntAt(array: IntArray, index: Int, defaultValue: Int): Int {
            if (index < 0 || index >= array.size) return defaultValue
            // defaultValue is used for an out-of-range index and is also passed on as the theme
            // fallback.
            return HexinUtils.getThemeColorWithDefault(Utils.e(), array[index], defaultValue)
        }

        /**
         * The colour of row [index] of a colour table column, read as [getHexinIntAt] does.
         */
        fun IntArray.getColor(index: Int, defaultValue: Int): Int {
            return getHexinIntAt(this, index, defaultValue)
        }
    }
}
