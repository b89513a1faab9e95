/*
 * Declares a single-method convertor from StuffTableStruct to a list of beans, usable as a lambda.
 * Its companion helpers read one array cell with a bounds check and return the caller's default
 * for indexes below zero or past the end.
 */
package com.evtanix.component.wt.transactionextension.common.inter

import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.wt.transactionextension.common.util.ServerColorMapUtil
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * 转换表格结构体数据为列表实体
 * 提供简单的转换流程
 */
fun interface TableStructListConvertor<Bean> {

    /**
     * 开发者负责具体的转换流程
     */
    fun convert(struct: StuffTableStruct): List<Bean>

    companion object {

        /**
         * 从数组中获取字符串，索引不合法时返回默认值
         */
        @Suppress("unused")
        fun getStringOrDefault(array: Array<String>, index: Int, defaultValue: String = ""): String {
            return if (index < 0 || index >= array.size) {
                defaultValue
            } else array[index]
        }

        /**
         * 绑定颜色，使用服务端颜色的本地映射
         * 如果索引不合法，返回默认值
         */
        @Suppress("unused")
        fun getServerColorOrDefault(array: IntArray, index: Int, defaultValue: Int = -1): Int {
            // In range, the raw server value goes through ServerColorMapUtil, so a local color is
            // returned.
            return if (index < 0 || index >= array.size) {
                defaultValue
            } else ServerColorMapUtil.toLocalColor(array[index])
        }

        /**
         * 获取主题颜色，索引不合法时返回默认值
         */
        @Suppress("unused")
        fun getIntOrDefault(array: IntArray, index: Int, defaultValue: Int): Int {
            // In range, the value is resolved as a theme color with the app context, and
            // defaultValue is the fallback.
            return if (index < 0 || index >= array.size) {
                defaultValue
            } else HexinUtils.getThemeColorWithDefault(Utils.getContext(), array[index], defaultValue)
        }
    }
}
