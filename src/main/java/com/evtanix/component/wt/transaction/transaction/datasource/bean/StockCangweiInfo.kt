/*
 * Holds a single stock's position and the total position as strings.
 */
package com.evtanix.component.wt.transaction.transaction.datasource.bean

class StockCangweiInfo(
    /*
      * 个股仓位
      */
    val stockCangwei: String,
    /*
    * 总仓位
    */
    val totalCangwei: String
)
