/*
 * Collects string key/value pairs, ignoring empty keys, and encode() joins them into one
 * pipe-delimited string.
 */
package com.evtanix.component.wt.param

import android.text.TextUtils

class ExtraParam {
    private val params = HashMap<String, String>()

    fun putParam(key: String, value: String = ""): ExtraParam {
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value)
        }
        return this
    }

    fun removeParam(key: String): ExtraParam {
        if (!TextUtils.isEmpty(key)) {
            params.remove(key)
        }
        return this
    }

    /**
     * 业务参数综合字段：业务参数之间使用“|”分隔；具体参数中Key、Value之间使用“*”分隔
     * 例子：|key1*value1|key2*value2|key3*value3|
     */
    fun encode(): String {
        val builder = StringBuilder()
        // HashMap order is unspecified, so the order of pairs may vary; {a=1} gives |a*1|.
        params.forEach { (key, value) ->
            builder.append("|").append(key).append("*").append(value)
        }
        // The closing pipe is added only if a pair was written, so no pairs gives an empty string.
        if (builder.isNotEmpty()) {
            builder.append("|")
        }
        return builder.toString()
    }
}
