/*
 * Adds a display name, null until set, to the code-and-market holder.
 */
package com.evtanix.component.wt.neeq.feature.base.component

class StockInfo : SimpleStockInfo(){
    var stockName : String? = null
}
