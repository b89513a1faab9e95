/*
 * Holds one named, numbered group of stocks, with a placeholder factory.
 */
package com.evtanix.android.biz_selfstock.multistock

import com.evtanix.app.event.struct.EQBasicStockInfo

data class MultiSelfStockGroup(val name: String, val id: Int, val stockList: List<EQBasicStockInfo>) {

    companion object {
        /**
         * The placeholder uses id -1 and an empty stock list.
         */
        fun empty() = MultiSelfStockGroup(",", -1, listOf())
    }
}
