/*
 * Parameter passed with a page: a type code, a value, and an extra map that addExtraValue creates
 * on first use, where a repeated key overwrites the earlier value.
 */
package com.evtanix.logaly.core.lifecycle

import androidx.annotation.Keep

@Keep
data class PageParam(val type: Int = 0, val value: Any? = null) {

    var extraMap: MutableMap<String, Any>? = null

    fun addExtraValue(key: String, value: Any) {
        if (extraMap == null) {
            extraMap = mutableMapOf()
        }
        extraMap?.let {
            it[key] = value
        }
    }
}
