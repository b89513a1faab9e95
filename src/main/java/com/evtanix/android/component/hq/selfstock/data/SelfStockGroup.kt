/*
 * Immutable group of self-selected stocks, with short alias getters for its fields and factories
 * that build groups from just a name.
 */
package com.evtanix.android.component.hq.selfstock.data

/**
 * 自选股分组
 */
data class SelfStockGroup(
    val groupName: String,
    val displayName: String,
    val id: Int,
    @GroupType val type: Int,
    val stockList: List<StockInfo>,
    val version: String
) {

    /** Same values under the names most callers use. */
    val name: String get() = groupName
    val label: String get() = displayName
    val code: Int get() = id
    val stocks: List<StockInfo> get() = stockList

    companion object {

        /**
         * Sentinel with blank names and an Int.MIN_VALUE id, so it cannot share an id with groups
         * from create, which use 0.
         */
        val empty = SelfStockGroup("", "", Int.MIN_VALUE, 2, emptyList(), "")

        fun ofName(name: String): SelfStockGroup {
            return create(name)
        }

        fun create(name: String, stocks: List<StockInfo> = emptyList()): SelfStockGroup {
            // The name fills both groupName and displayName; id is 0 and version is blank.
            return SelfStockGroup(name, name, 0, 2, stocks, "")
        }
    }
}
