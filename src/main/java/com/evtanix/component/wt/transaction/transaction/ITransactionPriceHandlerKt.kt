/*
 * Small helpers for price handlers: one turns a zero price into null, and two read one level of a
 * quote's depth list using 1-based levels.
 */
@file:JvmName("ITransactionPriceHandlerKt")

package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.stockprice.bean.BSNode
import com.evtanix.component.stockprice.bean.StockPrice
import java.math.BigDecimal

internal fun Double?.nullIfZero(): Double? {
    return if (this == 0.0) {
        null
    } else {
        this
    }
}

/**
 * Level 1 reads index 0. A null or empty list, level 0, or a level past the list's end all give
 * null.
 */
internal fun StockPrice.getBidPrice(level: Int): BigDecimal? {
    return if (ask.isNullOrEmpty() || (level - 1) !in ask.indices) {
        null
    } else {
        ask[level - 1].price
    }
}

internal fun StockPrice.getAskPrice(level: Int): BigDecimal? {
    return if (bid.isNullOrEmpty() || (level - 1) !in bid.indices) {
        null
    } else {
        bid[level - 1].price
    }
}
