/*
 * Contract for a store of self-selected stock groups. Suspend methods change groups or their
 * stocks and report each outcome as a SelfStockStatus, while isSyncEnabled, isSelfStock and
 * getGroups answer without suspending. The local and remote variants extend it without adding
 * members, so code can depend on either through this type.
 */
package com.evtanix.android.component.hq.selfstock.data.source

import com.evtanix.android.component.hq.selfstock.UserType
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus

interface ISelfCodeSource {

    /**
     * Returns the outcome together with the resulting groups, so a caller gets both from one
     * suspend call.
     */
    suspend fun syncSelfStocks(): Pair<SelfStockStatus, List<SelfStockGroup>>

    /**
     * 根据账号判断，是否要把网络数据同步到本地数据
     *
     * isSyncEnabled为true，说明网络有数据，并且本地跟账号有关，所以要把网络数据核本地数据合并
     */
    fun isSyncEnabled(): Boolean

    /**
     * The default body is empty, so sources that do not track an account need not override it.
     */
    fun setAccount(account: String, @UserType userType: Int) {}

    suspend fun addGroup(group: SelfStockGroup): SelfStockStatus
    suspend fun deleteGroup(group: SelfStockGroup): SelfStockStatus
    suspend fun renameGroup(group: SelfStockGroup): SelfStockStatus
    suspend fun modifyAllGroupSortRename(groups: List<SelfStockGroup>): SelfStockStatus

    suspend fun addStock(stockInfo: StockInfo): SelfStockStatus
    suspend fun deleteStock(info: StockInfo): SelfStockStatus
    suspend fun updateStock(stockInfo: StockInfo): SelfStockStatus
    suspend fun pinStock(stockInfo: StockInfo): SelfStockStatus

    suspend fun addStockToGroups(groups: List<SelfStockGroup>, stockInfo: StockInfo): SelfStockStatus
    suspend fun deleteStockFromGroups(
        groups: List<SelfStockGroup>,
        stockInfo: StockInfo
    ): SelfStockStatus

    suspend fun addStocksToGroup(
        group: SelfStockGroup,
        stockInfos: List<StockInfo>
    ): SelfStockStatus


    suspend fun addStocksToGroups(
        groups: List<SelfStockGroup>,
        stockInfos: List<StockInfo>
    ): SelfStockStatus

    suspend fun deleteStocksFromGroups(
        groups: List<SelfStockGroup>,
        stockInfos: List<StockInfo>
    ): SelfStockStatus

    /**
     * Takes every group with its stocks in one call, unlike the per-group and per-stock edits
     * above.
     */
    suspend fun fullModifyAllGroupIncludeStocks(groups: List<SelfStockGroup>): SelfStockStatus
    suspend fun deleteStocks(stockInfos: List<StockInfo>): SelfStockStatus
    suspend fun clearAllSelfStocks(): SelfStockStatus

    /**
     * Looks a stock up by code and market strings, so a caller needs no StockInfo instance.
     */
    fun isSelfStock(stockCode: String, stockMarket: String): Boolean

    /**
     * A plain, non-suspending read of the source's current groups.
     */
    fun getGroups(): List<SelfStockGroup>
}
