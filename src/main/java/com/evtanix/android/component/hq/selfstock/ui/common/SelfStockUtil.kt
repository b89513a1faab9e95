/*
 * Collects helpers for self-selected stock lists. The list equality checks are used to decide
 * whether group or stock lists changed, and the identity checks compare single stocks. The rest
 * format keys, convert EQBasicStockInfo and test membership. The list checks compare raw fields
 * position by position, while isSameStock and isSameBasicStock compare the code plus the market
 * mapped through MarketTransformer.toBigMarket, so two stocks can be the same stock while their
 * lists still count as different. The object holds no mutable state beyond the one fixed default
 * group.
 */
package com.evtanix.android.component.hq.selfstock.ui.common

import com.evtanix.android.component.hq.selfstock.MarketTransformer
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType0Group
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType1Group
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object SelfStockUtil {

    /**
     * Built once from app string resources when the object is first accessed, so Utils.getApp()
     * must already be usable by then; the code and the remaining values are fixed.
     */
    val defaultGroup = SelfStockGroup(
            Utils.getApp().getString(R.string.hx_hq_selfstock_ccg_group_name),
            Utils.getApp().getString(R.string.hx_hq_selfstock_ccg_group_display_name),
            -2147483647,
            1,
            emptyList(),
            ""
    )

    @JvmStatic
    fun areGroupListsEqual(list1: List<SelfStockGroup>?, list2: List<SelfStockGroup>?): Boolean {
        // Catches the same instance, both null, and lists whose elements are equal by equals;
        // otherwise one null list gives false and two non-null lists fall through to the
        // field-by-field check.
        if (list1 == list2) {
            return true
        }
        if (list1 != null && list2 != null) {
            if (list1.size != list2.size) {
                return false
            }
            // Order matters, so [A, B] and [B, A] differ; only code, name and label are compared,
            // so groups that differ in other fields still count as equal.
            for ((index, item1) in list1.withIndex()) {
                val item2 = list2[index]
                if (item1.code != item2.code) {
                    return false
                } else if (item1.name != item2.name) {
                    return false
                } else if (item1.label != item2.label) {
                    return false
                }
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun areStockListsEqual(list1: List<StockInfo>?, list2: List<StockInfo>?): Boolean {
        if (list1 == list2) {
            return true
        }
        if (list1 != null && list2 != null) {
            if (list1.size != list2.size) {
                return false
            }
            // Compares the raw stockMarket string rather than the big market used by isSameStock,
            // so two market ids that map to one big market still make the lists unequal.
            for ((index, item1) in list1.withIndex()) {
                val item2 = list2[index]
                if (item1.stockCode != item2.stockCode) {
                    return false
                } else if (item1.stockMarket != item2.stockMarket) {
                    return false
                }
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun areBasicStockListsEqual(list1: List<EQBasicStockInfo>?, list2: List<EQBasicStockInfo>?): Boolean {
        if (list1 == list2) {
            return true
        }
        if (list1 != null && list2 != null) {
            if (list1.size != list2.size) {
                return false
            }
            // Same rule as areStockListsEqual: the code and the raw market are compared position
            // by position.
            for ((index, item1) in list1.withIndex()) {
                val item2 = list2[index]
                if (item1.mStockCode != item2.mStockCode) {
                    return false
                } else if (item1.mMarket != item2.mMarket) {
                    return false
                }
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun areGroupsEqual(group1: SelfStockGroup?, group2: SelfStockGroup?): Boolean {
        if (group1 == group2) {
            return true
        } else if (group1 == null) {
            return false
        } else if (group2 == null) {
            return false
        }
        // Only the code decides here; name and label are ignored, unlike in areGroupListsEqual.
        return group1.code == group2.code
    }

    @JvmStatic
    fun isSameStock(stockInfo1: StockInfo, stockInfo2: StockInfo): Boolean {
        if (stockInfo1.stockCode != stockInfo2.stockCode) {
            return false
        }
        // Markets are compared after mapping to the big market, so two market ids that map to the
        // same big market count as one stock.
        if (MarketTransformer.toBigMarket(stockInfo1.stockMarket)
                != MarketTransformer.toBigMarket(stockInfo2.stockMarket)) {
            return false
        }
        return true
    }

    @JvmStatic
    fun isSameBasicStock(stockInfo1: EQBasicStockInfo, stockInfo2: EQBasicStockInfo): Boolean {
        if (stockInfo1.mStockCode != stockInfo2.mStockCode) {
            return false
        }
        if (MarketTransformer.toBigMarket(stockInfo1.mMarket)
                != MarketTransformer.toBigMarket(stockInfo2.mMarket)) {
            return false
        }
        return true
    }

    fun StockInfo.toKey() = formatStockKey(this.stockMarket, this.stockCode)

    /**
     * For example, market "17" and code "600000" give "[17]600000".
     */
    fun formatStockKey(marketId: String, stockCode: String): String {
        return "[$marketId]$stockCode"
    }

    fun isEditableGroup(group: SelfStockGroup): Boolean {
        // A group is editable only when it is neither a type 1 nor a type 0 group.
        return !group.isType1Group() && !group.isType0Group()
    }

    fun EQBasicStockInfo.toStockInfo(): StockInfo? {
        val code = this.mStockCode
        val market = this.mMarket
        // Returns null when the code or the market is null or empty, so no StockInfo is built with
        // a blank key; a missing name becomes an empty string.
        if (code.isNullOrEmpty() || market.isNullOrEmpty()) {
            return null
        }
        return StockInfo(
                stockName = this.mStockName ?: "",
                stockCode = code,
                stockMarket = market
        )
    }

    fun Collection<SelfStockGroup>.containsGroup(group: SelfStockGroup): Boolean {
        if (isNullOrEmpty()) {
            return false
        }
        // Membership is decided by group code alone.
        return any { it.code == group.code }
    }

    fun Collection<StockInfo>.containsStock(stock: StockInfo): Boolean {
        if (isNullOrEmpty()) {
            return false
        }
        // Uses isSameStock, so a stock listed under a different market id with the same big market
        // still counts as contained.
        return any { isSameStock(it, stock) }
    }

    // Argument forms of the key and membership helpers, for callers that pass the stock.

    @JvmName("toKeyOf")
    fun toKey(stock: StockInfo): String = stock.toKey()

    /**
     * Returns the same key as toKey(stock).
     */
    fun getStockKey(stock: StockInfo): String = stock.toKey()

    /**
     * These JVM names differ from the extension forms because an extension on the same receiver
     * type would otherwise get the same JVM signature.
     */
    @JvmName("toStockInfoOf")
    fun toStockInfo(stock: EQBasicStockInfo): StockInfo? = stock.toStockInfo()

    @JvmName("containsStockIn")
    fun containsStock(stocks: Collection<StockInfo>, stock: StockInfo): Boolean = stocks.containsStock(stock)

}
