/*
 * Base for self-stock editors. It holds the current owner, a cache of stock lists keyed by int,
 * and a set of change listeners. Switching to a different owner empties the cache, so the previous
 * owner's lists are never served for the new one. The first, last and swap helpers all reduce to
 * the abstract moveSelfStock, and only swap passes swapPosition as true.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal.editor

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback

abstract class BaseSelfStockEditor(
    val lifecycleOwner: LifecycleOwner?,
    val immediateCommitOnEdit: Boolean,
    selfStockOwner: SelfStockOwner,
) : ISelfStockEditor {
    var owner: SelfStockOwner = selfStockOwner
    val stocksByGroup: SparseArrayCompat<List<StockInfo>> = SparseArrayCompat()
    /**
     * Being a HashSet, the same listener added twice is kept once, and iteration order is not
     * defined.
     */
    val listeners: HashSet<SelfStockChangeListener> = HashSet()

    override fun switchOwner(selfStockOwner: SelfStockOwner) {
        // Data-class equality compares all three owner fields, so an equal owner keeps the cached
        // lists.
        if (selfStockOwner == owner) return
        owner = selfStockOwner
        stocksByGroup.clear()
    }

    override fun setSelfStockLast(
        selfStockGroup: SelfStockGroup,
        stockPosition: Int,
        callback: OptionCallback<Unit>?,
    ): Boolean {
        // The target is the group's last index: with 5 stocks the target is 4. An empty group
        // gives -1, which is passed on to moveSelfStock.
        return moveSelfStock(
            selfStockGroup, stockPosition, selfStockGroup.stocks.size - 1, false, callback
        )
    }

    override fun setSelfStockFirst(
        selfStockGroup: SelfStockGroup,
        stockPosition: Int,
        callback: OptionCallback<Unit>?,
    ): Boolean {
        return moveSelfStock(selfStockGroup, stockPosition, 0, false, callback)
    }

    override fun swapSelfStock(
        selfStockGroup: SelfStockGroup,
        fromPosition: Int,
        toPosition: Int,
        callback: OptionCallback<Unit>?,
    ): Boolean {
        return moveSelfStock(selfStockGroup, fromPosition, toPosition, true, callback)
    }

    override fun removeListener(listener: SelfStockChangeListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: SelfStockChangeListener) {
        listeners.add(listener)
    }

    /**
     * Moves the stock at [stockPosition] to [targetPosition], or swaps the two when [swapPosition] is set.
     */
    abstract fun moveSelfStock(
        selfStockGroup: SelfStockGroup,
        stockPosition: Int,
        targetPosition: Int,
        swapPosition: Boolean,
        callback: OptionCallback<Unit>?,
    ): Boolean
}
