/*
 * Reads single cells and whole rows of a StuffTableStruct as strings, with static entry points for
 * Java callers.
 */
package com.evtanix.component.wt.transaction.common

import androidx.collection.ArrayMap
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * For Java using
 * */
object StructTableUtil {
    @JvmStatic
    fun toStringMap(tableStruct: StuffTableStruct, rowIndex: Int): Map<Int, String> {
        // A null dataTable gives an empty map. Otherwise each column key maps to its text at
        // rowIndex, with missing, null or out-of-range cells becoming "".
        return tableStruct
            .dataTable
            ?.mapValuesTo(ArrayMap<Int, String>()) {
                getStringAt(it.value, rowIndex).orEmpty()
            }
            ?: emptyMap()
    }

    @JvmStatic
    fun getStringAt(data: Array<String>?, index: Int, defaultValue: String? = ""): String? {
        // A null array or out-of-range index returns defaultValue, e.g. index 3 of a three-element
        // array.
        if (data != null && index >= 0 && index < data.size) {
            return data[index]
        }
        return defaultValue
    }

}
