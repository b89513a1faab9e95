/*
 * Holds a price's decimal precision and the step between allowed prices.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

data class StockPriceUnit(// 精度
    val priceDecimal: Int,
    // 步长
    val priceStep: Double
)
