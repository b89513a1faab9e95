/*
 * Formats a change string ending in "%" by adding "+" when the number before the first "%" is
 * positive; empty, null or non-percent strings are returned as given.
 */
package com.evtanix.android.component.draggablelist.fenzu

import android.text.TextUtils

import java.util.regex.Pattern

object ZhangfuDealUtil {

    fun formatZhangfu(zhangfu: String?): String? {
        return if (!TextUtils.isEmpty(zhangfu)) {
            if (zhangfu!!.contains("%")) {
                // Example: "1.5%" splits to "1.5", giving "+1.5%"; "-2%" and "0%" come back
                // unchanged.
                val arr = zhangfu.split("%".toRegex()).toTypedArray()
                addPlusPrefix(arr[0], zhangfu)
            } else {
                zhangfu
            }
        } else {
            zhangfu
        }
    }

    fun isNumeric(target: String?): Boolean {
        if (TextUtils.isEmpty(target)) {
            return false
        }
        // 可选的负号，后接任意个数字或小数点
        val pattern = Pattern.compile("^[\\-]?[.\\d]*$") // 正则表达式
        val isNum = pattern.matcher(target) // 开始正则判断
        return isNum.matches() // 匹配结果
    }

    fun addPlusPrefix(doubleValue: String, rawStr: String): String {
        if (TextUtils.isEmpty(rawStr)) {
            return rawStr
        }
        return if (isNumeric(doubleValue) && (doubleValue.toDoubleOrNull() ?: 0.0) > 0) {
            "+$rawStr"
        } else {
            rawStr
        }
    }
}
