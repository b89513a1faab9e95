/*
 * Describes a list tab with its column heads; sortId defaults to 10.
 */
package com.evtanix.hq.uicomponent.bjs.list

import com.evtanix.hq.uicomponent.view.stocklist.TabListHead

data class TabBean(
    val id: String,
    val title: String,
    val heads: List<TabListHead>,
    val moreClickIndex: Int,
    val sortId: Int = 10,
)
