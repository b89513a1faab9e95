/*
 * Adds a nullable stock name to the code-and-market holder.
 */
package com.evtanix.component.wt.bse.feature.base.component

class StockInfo : SimpleStockInfo() {
    var name: String? = null
}
