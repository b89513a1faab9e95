/*
 * Holds an optional list of name strings, which defaults to null when none is given.
 */
package com.evtanix.android.component.selfstock.hy.combine.bean

data class HYSelfStockCombineHeadBean(
    val name: List<String>? = null
)
