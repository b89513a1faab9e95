/*
 * Narrows the general group-change callback to the groups this listener has selected. It matches
 * groups on code and forwards the incoming group objects in their arrival order.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

interface SelectedSelfStockChangeListener: SelfStockChangeListener {

    fun onGroupsUpdated(groups: List<SelfStockGroup>)

    fun onGroupsRemoved(groups: List<SelfStockGroup>)

    val selectedGroups: List<SelfStockGroup>

    /**
     * Selected codes are indexed once, so each incoming group is checked with a single map lookup.
     * When no incoming code is selected, onGroupsUpdated is not called.
     */
    override fun onGroupsChanged(groups: List<SelfStockGroup>) {
        val selectedGroups = selectedGroups
        val selectedGroupsMap = mutableMapOf<Int, SelfStockGroup>()
        selectedGroups.forEach {
            selectedGroupsMap[it.code] = it
        }
        val updatedGroups = mutableListOf<SelfStockGroup>()
        groups.forEach {
            if (selectedGroupsMap.containsKey(it.code)) {
                updatedGroups.add(it)
            }
        }
        if (updatedGroups.isNotEmpty()) {
            onGroupsUpdated(updatedGroups)
        }
    }
}
