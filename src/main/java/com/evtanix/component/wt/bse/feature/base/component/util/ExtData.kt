/*
 * Holds a key/value pair and the separator character placed between them.
 */
package com.evtanix.component.wt.bse.feature.base.component.util

data class ExtData(
    val key: String,
    val value: String,
    val split: Char = '：',
)
