/*
 * Contract for reading and editing one owner's self-stock groups. Callers read groups and stock
 * lists, add or remove stocks by group id, commit changes, and register listeners. Each reordering
 * method returns a Boolean and takes an optional callback that defaults to null. switchOwner
 * changes whose data the editor works on.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal.editor

import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback

interface ISelfStockEditor {
    fun getGroups(): List<SelfStockGroup>

    fun getStockList(selfStockGroup: SelfStockGroup): List<StockInfo>

    fun addStock(selfStockGroupId: Int, stockInfo: StockInfo)

    fun removeStock(selfStockGroupId: Int, stockInfo: StockInfo)

    fun commitChanges()

    fun addListener(listener: SelfStockChangeListener)

    fun removeListener(listener: SelfStockChangeListener)

    fun switchOwner(selfStockOwner: SelfStockOwner)

    fun swapSelfStockGroup(fromPosition: Int, toPosition: Int, callback: OptionCallback<Unit>? = null): Boolean

    fun swapSelfStock(
        selfStockGroup: SelfStockGroup,
        fromPosition: Int,
        toPosition: Int,
        callback: OptionCallback<Unit>? = null,
    ): Boolean

    fun setSelfStockFirst(
        selfStockGroup: SelfStockGroup,
        stockPosition: Int,
        callback: OptionCallback<Unit>? = null,
    ): Boolean

    fun setSelfStockLast(
        selfStockGroup: SelfStockGroup,
        stockPosition: Int,
        callback: OptionCallback<Unit>? = null,
    ): Boolean
}
