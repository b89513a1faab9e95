/*
 * Adds + and - for IntArray with Int collections, each returning a new array; minus drops every
 * occurrence, so [1,2,1,3] - [1] gives [2,3].
 */
package com.evtanix.android.dialogmanager.util

operator fun IntArray.plus(values: Collection<Int>): IntArray {
    val arrayList = toMutableList()
    arrayList.addAll(values)
    return arrayList.toIntArray()
}

operator fun IntArray.minus(values: Collection<Int>): IntArray {
    val arrayList = toMutableList()
    arrayList.removeAll { values.contains(it) }
    return arrayList.toIntArray()
}
