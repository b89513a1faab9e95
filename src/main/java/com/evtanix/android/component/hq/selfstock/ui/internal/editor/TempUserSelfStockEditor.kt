/*
 * Keeps an editable in-memory copy of one group's stock list for a user who is not logged in, and
 * writes it back to the database and to selfStockCenter on commit. The group handed to callers is
 * built around the same mutable list, so reordering, adding and removing show through getGroups
 * and getStockList. moveSelfStock sets modified and, when immediateCommitOnEdit is on, commits at
 * once; otherwise commitChanges must be called later. Switching to a non-temp owner drops the
 * pending list before the base class takes the new owner.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal.editor

import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.TempUserSelfStockCenter
import com.evtanix.android.component.hq.selfstock.ui.internal.util.SelfStockDatabaseHelper
import com.evtanix.android.component.hq.selfstock.ui.util.RecyclerViewDataSwapUtil
import kotlin.jvm.Volatile

/**
 * 未登录的编辑器
 */
internal class TempUserSelfStockEditor(
    lifecycleOwner: LifecycleOwner?,
    private val selfStockCenter: TempUserSelfStockCenter,
    selfStockGroup: SelfStockGroup,
    selfStockList: List<StockInfo>,
    immediateCommitOnEdit: Boolean,
    sellStockOwner: SelfStockOwner,
) : BaseSelfStockEditor(lifecycleOwner, immediateCommitOnEdit, sellStockOwner) {

    /**
     * 表示当前是否有改变
     */
    @Volatile
    private var modified: Boolean = false

    /**
     * toMutableList gives this editor its own list, so edits never touch the list the caller
     * passed in.
     */
    private val selfStockList: MutableList<StockInfo> = selfStockList.toMutableList()

    /**
     * The copied group is given this same list object, so every edit to selfStockList is visible
     * through the group from getGroups.
     */
    private val selfStockGroup = selfStockGroup.copy(
        stockList = this.selfStockList
    )

    /**
     * There is only one group in this editor, so the result always has exactly one entry.
     */
    override fun getGroups(): List<SelfStockGroup> {
        return listOf(this.selfStockGroup)
    }

    /**
     * The argument is ignored, and the live list is returned rather than a snapshot.
     */
    override fun getStockList(selfStockGroup: SelfStockGroup): List<StockInfo> {
        return selfStockList
    }

    /**
     * With a single group there is nothing to reorder, so this returns false without calling the
     * callback.
     */
    override fun swapSelfStockGroup(
        fromPosition: Int,
        toPosition: Int,
        callback: OptionCallback<Unit>?
    ): Boolean {
        return false
    }

    override fun moveSelfStock(
        selfStockGroup: SelfStockGroup,
        stockPosition: Int,
        targetPosition: Int,
        swapPosition: Boolean,
        callback: OptionCallback<Unit>?
    ): Boolean {
        // Moving an item onto its own position is reported to the callback as a failure.
        if (stockPosition == targetPosition) {
            callback?.onResult(false, Unit)
            return false
        }
        // Valid positions run from 0 to size-1; with 3 stocks, position 3 returns false.
        if (stockPosition !in 0..(selfStockList.size - 1)) {
            return false
        }
        if (targetPosition !in 0..(selfStockList.size - 1)) {
            return false
        }
        // For [A,B,C], moving 0 to 2 by remove-then-insert gives [B,C,A]; the swap flag delegates
        // to the utility instead.
        if (swapPosition) {
            RecyclerViewDataSwapUtil.moveItem(selfStockList, stockPosition, targetPosition)
        } else {
            val stock = selfStockList.removeAt(stockPosition)
            selfStockList.add(targetPosition, stock)
        }
        // This flag is set before committing so that commitChanges does not return early.
        this.modified = true
        return if (!immediateCommitOnEdit) {
            callback?.onResult(true, Unit)
            true
        } else {
            commitChanges()
            callback?.onResult(true, Unit)
            true
        }
    }

    override fun addStock(selfStockGroupId: Int, stockInfo: StockInfo) {
        // Duplicates are decided by isSameStock, so adding a stock already present changes
        // nothing.
        if (selfStockList.none { SelfStockUtil.isSameStock(stockInfo, it) }) {
            selfStockList.add(stockInfo)
        }
    }

    override fun removeStock(selfStockGroupId: Int, stockInfo: StockInfo) {
        // This removes every matching entry, not just the first.
        selfStockList.removeAll {
            SelfStockUtil.isSameStock(stockInfo, it)
        }
    }

    override fun commitChanges() {
        // The check on modified runs under the editor's lock.
        synchronized(this) {
            if (!modified) {
                return
            }
            modified = true
        }
        // 先清空数据库中的自选股，再整体写入当前列表
        SelfStockDatabaseHelper.clearCache()
        // Both the database and selfStockCenter get this same snapshot; an empty list leaves the
        // store cleared.
        val list = selfStockList.toList()
        if (selfStockList.isNotEmpty()) {
            SelfStockDatabaseHelper.addStocks(*list.toTypedArray())
        }
        selfStockCenter.setSelfStocks(list)
    }

    override fun switchOwner(selfStockOwner: SelfStockOwner) {
        if (selfStockOwner == owner) {
            return
        }
        // Moving to a non-temp owner discards unsaved edits and the list. A move from one temp
        // owner to another keeps them.
        if (!selfStockOwner.isTempUser) {
            this.modified = false
            selfStockList.clear()
        }
        super.switchOwner(selfStockOwner)
    }
}
