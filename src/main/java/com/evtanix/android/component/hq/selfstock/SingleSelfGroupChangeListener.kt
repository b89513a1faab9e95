package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import java.util.WeakHashMap

interface SingleSelfGroupChangeListener : SelfStockChangeListener {

    /**
     * Each implementer keeps its own snapshot, replaced on each notification; all start from a shared one.
     */
    companion object {
        // Groups keyed by id as of first use
        private val groupsById = SelfStockManager.groups.associateBy { it.code }

        // Groups keyed by id as of each implementer's last notification
        private val snapshots = WeakHashMap<SingleSelfGroupChangeListener, Map<Int, SelfStockGroup>>()
    }

    fun onGroupChanged(group: SelfStockGroup)

    override fun onGroupsChanged(groups: List<SelfStockGroup>) {
        val previous = snapshots[this] ?: groupsById
        groups.map {
            if (!previous.containsKey(it.code) || previous[it.code] != it) {
                onGroupChanged(it)
            }
        }
        // Rebuilt from SelfStockManager, not from the groups passed in.
        snapshots[this] = SelfStockManager.groups.associateBy { it.code }
    }
}
