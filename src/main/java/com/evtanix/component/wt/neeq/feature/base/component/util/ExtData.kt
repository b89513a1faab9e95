/*
 * A key and a value with the character that separates them, a full-width colon unless one is
 * given, each read through a getter.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

data class ExtData(
    private val key: String,
    private val value: String,
    private val split: Char = '：'
) {

    fun getKeyAlias(): String {
        return key
    }

    fun getValueAlias(): String {
        return value
    }

    fun getSplitChar(): Char {
        return split
    }
}
