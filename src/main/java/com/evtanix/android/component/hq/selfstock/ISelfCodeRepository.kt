package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.data.source.ISelfCodeSource
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus

/**
 * Every member except source has a default that forwards to source, so an implementation only has
 * to supply source.
 */
interface ISelfCodeRepository {

    val source: ISelfCodeSource

    /**
     * Read from source on every access, never cached here.
     */
    val groups: List<SelfStockGroup>
        get() {
            return source.getGroups()
        }

    /**
     * The pair holds the status first and the groups second.
     */
    suspend fun fetchGroupsAndStatus(): Pair<SelfStockStatus, List<SelfStockGroup>> {
        return source.fetchStatusAndGroups()
    }

    fun updateAccount(account: String, userType: Int) {
        source.setAccount(account, userType)
    }


    suspend fun addStocksToGroup(group: SelfStockGroup, stockInfos: List<StockInfo>): SelfStockStatus {
        return source.addStocksToGroup(group, stockInfos)
    }

    suspend fun addGroup(group: SelfStockGroup): SelfStockStatus {
        return source.addGroup(group)
    }

    suspend fun addStock(stockInfo: StockInfo): SelfStockStatus {
        return source.addStock(stockInfo)
    }

    suspend fun addStockToGroups(groups: List<SelfStockGroup>, stockInfo: StockInfo): SelfStockStatus {
        return source.addStockToGroups(groups, stockInfo)
    }

    suspend fun addStocksToGroups(groups: List<SelfStockGroup>, stockInfos: List<StockInfo>): SelfStockStatus {
        return source.addStocksToGroups(groups, stockInfos)
    }

    suspend fun addGroups(groups: List<SelfStockGroup>): SelfStockStatus {
        return source.addGroups(groups)
    }


    suspend fun clearAll(): SelfStockStatus {
        return source.clearAll()
    }


    suspend fun deleteStocks(stockInfos: List<StockInfo>): SelfStockStatus {
        return source.deleteStocks(stockInfos)
    }


    suspend fun deleteStocksFromGroups(groups: List<SelfStockGroup>, stockInfos: List<StockInfo>): SelfStockStatus {
        return source.deleteStocksFromGroups(groups, stockInfos)
    }

    suspend fun deleteStockFromGroups(groups: List<SelfStockGroup>, stockInfo: StockInfo): SelfStockStatus {
        return source.deleteStockFromGroups(groups, stockInfo)
    }

    suspend fun deleteGroup(group: SelfStockGroup): SelfStockStatus {
        return source.deleteGroup(group)
    }

    /**
     * Forwards to source.updateStock; the source's own deleteStock is reached through removeStock.
     */
    suspend fun deleteStock(stockInfo: StockInfo): SelfStockStatus {
        return source.updateStock(stockInfo)
    }

    suspend fun removeStock(stockInfo: StockInfo): SelfStockStatus {
        return source.deleteStock(stockInfo)
    }

    /**
     * Maps to source.renameGroup, and updateGroups maps to source.sortGroups, so the repository
     * and source names differ.
     */
    suspend fun updateGroup(group: SelfStockGroup): SelfStockStatus {
        return source.renameGroup(group)
    }

    suspend fun updateGroups(groups: List<SelfStockGroup>): SelfStockStatus {
        return source.sortGroups(groups)
    }

    suspend fun pinStock(stockInfo: StockInfo): SelfStockStatus {
        return source.pinStock(stockInfo)
    }


    /**
     * Synchronous, unlike the other operations, so the lookup is answered by the source without
     * suspending.
     */
    fun isSelfStock(stockCode: String, stockMarket: String): Boolean {
        return source.isSelfStock(stockCode, stockMarket)
    }
}
