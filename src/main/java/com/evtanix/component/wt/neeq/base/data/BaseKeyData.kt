/*
 * Backs KeyData with a SparseArray keyed by int; a repeated setData on a key overwrites it, and an
 * unset key reads as an empty string.
 */
package com.evtanix.component.wt.neeq.base.data

import android.util.SparseArray

abstract class BaseKeyData : KeyData {
    val values = SparseArray<String>()
    override fun setData(key: Int, value: String) {
        values.put(key, value)
    }

    override fun getData(key: Int): String {
        return values[key, ""]
    }
}
