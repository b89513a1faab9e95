package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

interface SingleSelfGroupChangeListener : SelfStockChangeListener {

    /**
     * One snapshot is shared by every implementer and overwritten on each notification.
     */
    companion object {
        // Groups keyed by id as of the last notification
        private var groupsById = SelfStockManager.groups.associateBy { it.code }
    }

    fun onGroupChanged(group: SelfStockGroup)

    override fun onGroupsChanged(groups: List<SelfStockGroup>) {
        groups.map {
            if (!groupsById.containsKey(it.code) || groupsById[it.code] != it) {
                onGroupChanged(it)
            }
        }
        // Rebuilt from SelfStockManager, not from the groups passed in.
        groupsById = SelfStockManager.groups.associateBy { it.code }
    }
}
