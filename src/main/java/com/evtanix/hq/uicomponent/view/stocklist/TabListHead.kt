/*
 * One table column: its heading text, the data ids joined in its cells, and whether those cells
 * are colored.
 */
package com.evtanix.hq.uicomponent.view.stocklist

data class TabListHead(
    val title: String,
    val ids: List<Int>,
    val changeColor: Boolean = true
)
