/*
 * Keeps a page's pending edits to the self-stock groups: a reordered group list and per-group
 * stock lists, which getGroups and getStockList return in place of the manager's data. Each swap
 * or move works on a copy and records what changed. It then either commits at once or only reports
 * success, depending on immediateCommitOnEdit. Commit takes and clears the pending changes under
 * the editor's lock, sends one manager request per changed part and reports once all have
 * answered. A single manager listener, registered by init, passes synced groups to every live
 * editor, which then drops the edits that are no longer pending.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal.editor

import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.SelfStockManager
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatusCallback
import com.evtanix.android.component.hq.selfstock.status.isFail
import com.evtanix.android.component.hq.selfstock.status.isSuccess
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.CommonSelfStockCenter
import com.evtanix.android.component.hq.selfstock.ui.util.RecyclerViewDataSwapUtil
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 已登录用户的自选编辑器：在页面内保存分组顺序和分组内个股顺序的修改，提交时写回 [SelfStockManager]。
 */
internal class CommonSelfStockEditor(
    lifecycleOwner: LifecycleOwner?,
    private val selfStockCenter: CommonSelfStockCenter,
    immediateCommitOnEdit: Boolean,
    selfStockOwner: SelfStockOwner,
) : BaseSelfStockEditor(lifecycleOwner, immediateCommitOnEdit, selfStockOwner) {

    companion object {

        private val initialized = AtomicBoolean(false)

        /** Every live editor, held weakly so a finished page's editor can be collected. */
        private val editors: MutableMap<CommonSelfStockEditor, Boolean> =
            Collections.synchronizedMap(WeakHashMap())

        /**
         * Registers once with [SelfStockManager], so that synced groups reach every editor.
         */
        @JvmStatic
        fun init() {
            // Only the first call gets past this check, so the manager gets one listener however
            // many times init runs.
            if (!initialized.compareAndSet(false, true)) return
            SelfStockManager.addListener(object : SelfStockChangeListener {
                override fun onGroupsChanged(groups: List<SelfStockGroup>) {
                    // The keys are copied under the map's lock so that each editor's handler runs
                    // without holding it.
                    val snapshot = synchronized(editors) { editors.keys.toList() }
                    snapshot.forEach { it.onManagerGroupsChanged() }
                }
            })
        }
    }

    /** Group order edited on this page, null while unchanged. */
    @Volatile
    private var editedGroupOrder: MutableList<SelfStockGroup>? = null

    /** Codes of the groups whose stock order was edited and not yet committed. */
    private val modifiedGroupCodes: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * True from a group swap until a commit takes the order; editedGroupOrder can stay set after
     * that, until the next manager sync clears it.
     */
    @Volatile
    private var groupOrderModified = false

    init {
        // Registered on construction so manager syncs reach this editor; the weak keys drop it
        // once the editor is no longer referenced.
        editors[this] = true
    }

    override fun getGroups(): List<SelfStockGroup> {
        // Uses the edited order when there is one, else the manager's groups, and copies it so
        // callers get a list apart from the edited one.
        val groups = editedGroupOrder?.toList() ?: SelfStockManager.groups
        // Each group carries the stock list as edited here.
        return groups.map { group ->
            val stocks = synchronized(stocksByGroup) { stocksByGroup.get(group.code) }
            // A group without a local stock list is returned as the edited order or the manager
            // holds it.
            if (stocks == null) group else group.copy(stockList = stocks.toList())
        }
    }

    override fun getStockList(selfStockGroup: SelfStockGroup): List<StockInfo> {
        // A local list wins. Otherwise the stocks come from the manager's current group with the
        // same code, and from the passed group itself only when the manager has no such code.
        synchronized(stocksByGroup) { stocksByGroup.get(selfStockGroup.code) }?.let { return it.toList() }
        return SelfStockManager.groups.find { it.code == selfStockGroup.code }?.stocks ?: selfStockGroup.stocks
    }

    override fun addStock(selfStockGroupId: Int, stockInfo: StockInfo) {
        synchronized(stocksByGroup) {
            // Only a group that already has a local stock list is changed. A stock equal by
            // isSameStock to one already there is not added again; a new one goes to the end.
            val stocks = stocksByGroup.get(selfStockGroupId) ?: return
            if (stocks.none { SelfStockUtil.isSameStock(stockInfo, it) }) {
                stocksByGroup.put(selfStockGroupId, stocks + stockInfo)
            }
        }
    }

    override fun removeStock(selfStockGroupId: Int, stockInfo: StockInfo) {
        synchronized(stocksByGroup) {
            val stocks = stocksByGroup.get(selfStockGroupId) ?: return
            // Every entry matching the stock is dropped; an absent stock leaves the list as it
            // was.
            stocksByGroup.put(selfStockGroupId, stocks.filterNot { SelfStockUtil.isSameStock(stockInfo, it) })
        }
    }

    override fun swapSelfStockGroup(fromPosition: Int, toPosition: Int, callback: OptionCallback<Unit>?): Boolean {
        // The same position is no edit, so the callback hears false.
        if (fromPosition == toPosition) {
            callback?.onResult(false, Unit)
            return false
        }
        val groups = (editedGroupOrder ?: SelfStockManager.groups).toMutableList()
        // Out-of-range positions return false without calling the callback.
        if (fromPosition !in groups.indices || toPosition !in groups.indices) {
            return false
        }
        // The move runs on a copy, and the field is replaced only after the range check has
        // passed.
        RecyclerViewDataSwapUtil.moveItem(groups, fromPosition, toPosition)
        editedGroupOrder = groups
        groupOrderModified = true
        return finishEdit(callback)
    }

    override fun moveSelfStock(
        selfStockGroup: SelfStockGroup,
        stockPosition: Int,
        targetPosition: Int,
        swapPosition: Boolean,
        callback: OptionCallback<Unit>?,
    ): Boolean {
        if (stockPosition == targetPosition) {
            callback?.onResult(false, Unit)
            return false
        }
        val stocks = getStockList(selfStockGroup).toMutableList()
        if (stockPosition !in stocks.indices || targetPosition !in stocks.indices) {
            return false
        }
        if (swapPosition) {
            RecyclerViewDataSwapUtil.moveItem(stocks, stockPosition, targetPosition)
        } else {
            // Remove, then insert: for [A, B, C, D], moving 0 to 2 gives [B, C, D] and then [B, C,
            // A, D].
            val stock = stocks.removeAt(stockPosition)
            stocks.add(targetPosition, stock)
        }
        // From here on getStockList and getGroups read this list for the group, and the code marks
        // the group for the next commit.
        synchronized(stocksByGroup) { stocksByGroup.put(selfStockGroup.code, stocks) }
        modifiedGroupCodes.add(selfStockGroup.code)
        return finishEdit(callback)
    }

    /** Reports a local edit, committing it first when this editor commits on every edit. */
    private fun finishEdit(callback: OptionCallback<Unit>?): Boolean {
        // Returns true either way; with immediate commit the callback hears the commit's result
        // instead of the edit's.
        if (immediateCommitOnEdit) {
            commit(callback)
        } else {
            callback?.onResult(true, Unit)
        }
        return true
    }

    override fun commitChanges() {
        commit(null)
    }

    private fun commit(callback: OptionCallback<Unit>?) {
        val groupOrder: List<SelfStockGroup>?
        val changedGroups: List<SelfStockGroup>
        // Taking and clearing the pending changes in one locked step leaves any later edit to the
        // next commit.
        synchronized(this) {
            groupOrder = if (groupOrderModified) editedGroupOrder?.toList() else null
            groupOrderModified = false
            val codes = modifiedGroupCodes.toList()
            modifiedGroupCodes.clear()
            // A code whose group is gone from the manager or has no local list is skipped, and its
            // mark is cleared all the same. The group sent is the manager's current one carrying
            // the local stocks.
            changedGroups = codes.mapNotNull { code ->
                val group = SelfStockManager.groups.find { it.code == code } ?: return@mapNotNull null
                val stocks = synchronized(stocksByGroup) { stocksByGroup.get(code) } ?: return@mapNotNull null
                group.copy(stockList = stocks.toList())
            }
        }
        // With nothing pending, the callback hears false and no request is sent.
        if (groupOrder == null && changedGroups.isEmpty()) {
            callback?.onResult(false, Unit)
            return
        }
        // One request per changed part; the caller hears once, after the last one answered.
        var pending = changedGroups.size + (if (groupOrder != null) 1 else 0)
        // Holds the message of the last failed request; it stays null only when no request failed.
        var failMessage: String? = null
        val handle = object : SelfStockStatusCallback {
            override fun onStatusChanged(status: SelfStockStatus, changedGroups: List<SelfStockGroup>) {
                // Intermediate statuses are ignored; only a success or a failure answers a
                // request. For an order change plus two groups, pending starts at 3 and
                // onCommitted runs on the third answer.
                if (!status.isSuccess() && !status.isFail()) return
                val done: Boolean
                // This lock is the callback object's own and guards pending and failMessage
                // between answers.
                synchronized(this) {
                    if (status.isFail()) failMessage = status.msg
                    pending--
                    done = pending == 0
                }
                if (done) onCommitted(failMessage, callback)
            }
        }
        // The order request goes out before the stock requests, and all of them share one handle,
        // so its counter covers them all.
        groupOrder?.let { SelfStockManager.modifyAllGroupSortRename(it, handle) }
        changedGroups.forEach { SelfStockManager.modifyGroupSelfStocks(it, it.stocks, handle) }
    }

    private fun onCommitted(failMessage: String?, callback: OptionCallback<Unit>?) {
        val groups = getGroups()
        // Only a full success is pushed to the center. Listeners and the callback hear every
        // outcome, with the failure message when there was one.
        if (failMessage == null) {
            selfStockCenter.notifyGroupsChanged(groups)
        }
        listeners.toList().forEach { it.onGroupsChanged(groups) }
        callback?.onResult(failMessage == null, Unit, failMessage)
    }

    /** Drops the edits already committed, so the page reads the synced groups again. */
    private fun onManagerGroupsChanged() {
        synchronized(this) {
            // An order not yet committed survives the sync; otherwise the page falls back to the
            // manager's order.
            if (!groupOrderModified) editedGroupOrder = null
            synchronized(stocksByGroup) {
                // Keys are gathered first because removing entries while walking by index would
                // shift the later ones. Lists of groups still marked for commit are kept.
                val keys = (0 until stocksByGroup.size()).map { stocksByGroup.keyAt(it) }
                keys.filterNot { modifiedGroupCodes.contains(it) }.forEach { stocksByGroup.remove(it) }
            }
        }
        val groups = getGroups()
        listeners.toList().forEach { it.onGroupsChanged(groups) }
    }

    override fun switchOwner(selfStockOwner: SelfStockOwner) {
        // The same owner keeps the edits. Another owner drops the pending order and stock marks
        // before the base class switches.
        if (selfStockOwner == owner) return
        synchronized(this) {
            editedGroupOrder = null
            groupOrderModified = false
            modifiedGroupCodes.clear()
        }
        super.switchOwner(selfStockOwner)
    }
}
