/*
 * Keeps at most one SelfStockRuntimeData per pool under a fixed key. A put replaces any earlier
 * entry, and remove clears it. A get returns null when nothing is stored or the stored value has
 * another type.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.runtime

class RuntimeDataPool {

    companion object {
        @Deprecated("use SelfPageRuntimeData")
        const val SELF_STOCK_KEY = "self_stock"
    }

    private val store = mutableMapOf<String, Any>()

    fun putSelfStockData(data: SelfStockRuntimeData) {
        store[SELF_STOCK_KEY] = data
    }

    fun getSelfStockData(): SelfStockRuntimeData? {
        return store[SELF_STOCK_KEY] as? SelfStockRuntimeData
    }

    fun removeSelfStockData() {
        store.remove(SELF_STOCK_KEY)
    }
}
