/*
 * Reads the price at a 1-based depth level of a quote's bid or ask list: level 1 reads index 0,
 * and level 0 or past the end gives null.
 */
@file:JvmName("ITransactionHelperKt")

package com.evtanix.component.wt.margintransaction.base.interfaces

import com.evtanix.component.stockprice.bean.StockPrice
import java.math.BigDecimal

fun StockPrice.getBuyLevelPrice(level: Int): BigDecimal? = bid.takeIf {
    it.isNotEmpty()
}?.takeIf {
    (level - 1) in it.indices
}?.get(level - 1)?.price

fun StockPrice.getSaleLevelPrice(level: Int): BigDecimal? = ask.takeIf {
    it.isNotEmpty()
}?.takeIf {
    (level - 1) in it.indices
}?.get(level - 1)?.price
