/*
 * Single-method callback that receives the list of changed groups.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

fun interface SelfStockChangeListener {
    fun onGroupsChanged(groups: List<SelfStockGroup>)
}
