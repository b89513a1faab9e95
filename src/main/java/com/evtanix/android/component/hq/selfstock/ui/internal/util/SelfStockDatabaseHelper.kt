/*
 * Converts self-stock entries into database StockInfo rows keyed by code and market, and passes
 * them to the repository from HXStorageService. Each call looks up the repository again and does
 * nothing when it is null. A null market is stored as an empty string.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal.util

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.`fun`.database.interfaces.IDataRepository
import com.evtanix.lib.database.model.StockInfo
import com.evtanix.middleware.HXStorageService

/**
 * 自选股数据库操作工具
 *
 */
object SelfStockDatabaseHelper {

    @JvmStatic
    fun addStock(stockCode: String, stockMarket: String?) {
        val data = StockInfo(stockCode, stockMarket ?: "")
        getRepository()?.saveSelfStocks(data)
    }

    @JvmStatic
    fun removeStock(stockCode: String, stockMarket: String?) {
        val data = StockInfo(stockCode, stockMarket ?: "")
        getRepository()?.removeSelfStocks(data)
    }

    fun getStocks(): List<StockInfo> {
        // When no repository is available, the caller gets an empty list instead of null.
        val result = getRepository()?.querySelfStocks() ?: emptyList()
        return result
    }

    @JvmStatic
    fun addStocks(vararg stockInfo: EQBasicStockInfo) {
        // An empty batch returns early and skips the repository lookup.
        if (stockInfo.isEmpty()) {
            return
        }
        // Each entry is mapped to one row in its original order, with a null market turned into an
        // empty string.
        val array = stockInfo.map {
            StockInfo(it.mStockCode, it.mMarket ?: "")
        }.toTypedArray()
        getRepository()?.saveSelfStocks(*array)
    }

    @JvmStatic
    fun removeStocks(vararg stockInfo: EQBasicStockInfo) {
        if (stockInfo.isEmpty()) {
            return
        }
        val array = stockInfo.map {
            StockInfo(it.mStockCode, it.mMarket ?: "")
        }.toTypedArray()
        getRepository()?.removeSelfStocks(*array)
    }

    @JvmStatic
    fun getRepository(): IDataRepository? {
        // Either step can yield null, which is why every caller uses a safe call.
        return HXStorageService.getDatabaseInstance()?.getDataRepository()
    }

    /**
     * 清空数据库中保存的自选股
     */
    @JvmStatic
    fun clearCache() {
        // TempUserSelfStockEditor.commitChanges calls this first, then writes the whole list back.
        getRepository()?.clearSelfStocks()
    }
}
