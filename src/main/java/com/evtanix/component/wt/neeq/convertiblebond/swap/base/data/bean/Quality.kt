/*
 * Holds a key/name pair together with its position in a list; the two getters just return index
 * and name.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean

data class Quality(val key: String, val name: String, val index: Int) {
    fun getIndexValue(): Int = index

    fun getNameValue(): String = name
}
