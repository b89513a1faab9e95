/*
 * Groups a price unit and a quantity unit into one value.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

data class StockUnit(
    val priceUnit: StockPriceUnit,
    val quantityUnit: StockQuantityUnit
)
