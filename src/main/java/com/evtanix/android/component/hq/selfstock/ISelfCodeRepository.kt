/*
 * Defines a repository whose default methods pass self-stock operations on to the source property,
 * so an implementer only has to supply source. Reads and syncs go straight through. Each write
 * first checks its nullable arguments. On a null it returns a SelfStockStatus.Fail from badCall
 * and does not call the source. Otherwise the source's SelfStockStatus, or a status paired with
 * the group list, comes back unchanged.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeSource
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus

interface ISelfCodeRepository {

    /**
     * Every default method reads this property on each call, so whichever source it returns at
     * that moment receives the operation.
     */
    val source: ISelfCodeSource

    fun getGroups(): List<SelfStockGroup> {
        return source.getGroups()
    }

    /**
     * Gives the same result as syncSelfStocks because it only delegates to it, so an implementer
     * that overrides syncSelfStocks changes both.
     */
    suspend fun fetchGroupsAndStatus(): Pair<SelfStockStatus, List<SelfStockGroup>> {
        return syncSelfStocks()
    }

    suspend fun syncSelfStocks(): Pair<SelfStockStatus, List<SelfStockGroup>> {
        return source.syncSelfStocks()
    }

    /**
     * Passes the account and user type to the source; the repository itself keeps no account
     * state.
     */
    fun updateAccount(account: String, userType: Int) {
        source.setAccount(account, userType)
    }

    // Arguments may be null (callers pass what they hold); a missing argument fails without
    // reaching the source.

    suspend fun modifyGroupSelfStocks(group: SelfStockGroup?, stockInfos: List<StockInfo>?): SelfStockStatus {
        // Forwards to source.addStocksToGroup. Each elvis return exits the whole function, so a
        // null group or a null list yields badCall(5) and the source is not called.
        return source.addStocksToGroup(group ?: return badCall(5), stockInfos ?: return badCall(5))
    }

    suspend fun addSelfStockGroup(group: SelfStockGroup?): SelfStockStatus {
        return source.addGroup(group ?: return badCall(3))
    }

    suspend fun addSelfStock(info: StockInfo?): SelfStockStatus {
        return source.addStock(info ?: return badCall(1))
    }

    suspend fun addSelfStockToGroup(groups: List<SelfStockGroup>?, stockInfo: StockInfo?): SelfStockStatus {
        return source.addStockToGroups(groups ?: return badCall(1), stockInfo ?: return badCall(1))
    }

    suspend fun addSelfStocksToGroups(groups: List<SelfStockGroup>?, stockInfos: List<StockInfo>?): SelfStockStatus {
        return source.addStocksToGroups(groups ?: return badCall(1), stockInfos ?: return badCall(1))
    }

    /**
     * A null list fails with op 5; an empty list is passed to the source as it is.
     */
    suspend fun fullModifyAllGroupIncludeStocks(groups: List<SelfStockGroup>?): SelfStockStatus {
        return source.fullModifyAllGroupIncludeStocks(groups ?: return badCall(5))
    }

    suspend fun clearAllSelfStocks(): SelfStockStatus {
        return source.clearAllSelfStocks()
    }

    /**
     * Replaces the stock list of the default group.
     */
    suspend fun modifySelfStocks(stockInfos: List<StockInfo>?): SelfStockStatus {
        // Forwards the list to source.deleteStocks; a null list fails with op 5.
        return source.deleteStocks(stockInfos ?: return badCall(5))
    }

    /**
     * The arguments are checked left to right, so a null groups list returns before stockInfos is
     * examined; either null gives badCall(2).
     */
    suspend fun deleteSelfStocksFromGroups(groups: List<SelfStockGroup>?, stockInfos: List<StockInfo>?): SelfStockStatus {
        return source.deleteStocksFromGroups(groups ?: return badCall(2), stockInfos ?: return badCall(2))
    }

    suspend fun deleteSelfStockFromGroups(groups: List<SelfStockGroup>?, stockInfo: StockInfo?): SelfStockStatus {
        return source.deleteStockFromGroups(groups ?: return badCall(2), stockInfo ?: return badCall(2))
    }

    suspend fun deleteSelfStockGroup(group: SelfStockGroup?): SelfStockStatus {
        return source.deleteGroup(group ?: return badCall(4))
    }

    /**
     * Forwards to source.updateStock; the source's own deleteStock is reached through
     * deleteSelfStock.
     */
    suspend fun deleteSelfStockFromAllGroup(stockInfo: StockInfo?): SelfStockStatus {
        return source.updateStock(stockInfo ?: return badCall(2))
    }

    suspend fun deleteSelfStock(stockInfo: StockInfo?): SelfStockStatus {
        return source.deleteStock(stockInfo ?: return badCall(2))
    }

    /**
     * Maps to source.renameGroup, and modifyAllGroupSortRename renames and reorders all groups.
     */
    suspend fun modifyGroupName(group: SelfStockGroup?): SelfStockStatus {
        return source.renameGroup(group ?: return badCall(5))
    }

    suspend fun modifyAllGroupSortRename(groups: List<SelfStockGroup>?): SelfStockStatus {
        return source.modifyAllGroupSortRename(groups ?: return badCall(5))
    }

    suspend fun addSelfStockToAllGroup(stockInfo: StockInfo?): SelfStockStatus {
        // Forwards to source.pinStock; a null stock fails with op 1.
        return source.pinStock(stockInfo ?: return badCall(1))
    }

    /**
     * Synchronous, unlike the other operations, so the lookup is answered by the source without
     * suspending. No code or market is never a self stock.
     */
    fun isSelfStock(stockCode: String?, stockMarket: String?): Boolean {
        if (stockCode == null || stockMarket == null) {
            return false
        }
        return source.isSelfStock(stockCode, stockMarket)
    }

    /**
     * Builds the failure for a rejected call from a fixed message, code -1 and the caller's op
     * number as the third field; for example, deleteSelfStockGroup(null) returns badCall(4).
     */
    private fun badCall(op: Int): SelfStockStatus = SelfStockStatus.Fail("请检查方法调用", -1, op)
}
