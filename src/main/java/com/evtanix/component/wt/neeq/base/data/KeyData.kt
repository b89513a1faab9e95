/*
 * Contract for records whose string fields are written and read by integer key.
 */
package com.evtanix.component.wt.neeq.base.data

interface KeyData {
    fun setData(key: Int, value: String)
    fun getData(key: Int): String
}
