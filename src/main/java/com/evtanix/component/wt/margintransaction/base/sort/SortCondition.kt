/*
 * Holds one sort key and direction and turns it to and from a JSON string. parseJson gives key 0
 * with direction NO for null or unparsable input, and key -1 for a valid object that has no
 * sortKey.
 */
package com.evtanix.component.wt.margintransaction.base.sort

import org.json.JSONObject

data class SortCondition<Key>(val sortKey: Key, val sortDirection: SortDirection) {

    fun toJson(): String {
        return JSONObject().apply {
            put("sortKey", sortKey)
            // Stored as its string form, which is the text parseJson later hands to
            // SortDirection.fromString.
            put("sortDirection", sortDirection.toString())
        }.toString()
    }

    companion object {

        @JvmStatic
        fun parseJson(json: String?): SortCondition<Int> {
            return if (json != null) try {
                JSONObject(json).let {
                    val l = it.optInt("sortKey", -1)
                    val string = it.optString("sortDirection", "")
                    SortCondition(l, SortDirection.fromString(string))
                }
            } catch (e: Exception) {
                SortCondition(0, SortDirection.NO)
            } else SortCondition(0, SortDirection.NO)
        }

    }

    fun getDirectionValue(): SortDirection {
        return sortDirection
    }

    fun getKeyValue(): Key {
        return sortKey
    }
}
