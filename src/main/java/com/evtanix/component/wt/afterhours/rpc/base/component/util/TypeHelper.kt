/*
 * String extensions that turn strings into StockEnum values. On unknown input each returns a
 * fallback (Undefine, UNDEFINED, UNRECOGNIZED or null) instead of throwing.
 */
package com.evtanix.component.wt.afterhours.rpc.base.component.util

import com.evtanix.component.wt.afterhours.rpc.base.data.parseMarketType
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.BusinessType
import stock.tag.StockEnum.MarketType
import stock.tag.StockEnum.PriceType

/**
 * Accepts only exact, case-sensitive enum names.
 */
fun String.parseMarketTypeStrict(): MarketType {
    return try {
        MarketType.valueOf(this)
    } catch (e: IllegalArgumentException) {
        MarketType.MarketType_Undefine
    }
}

fun String.parseRealMarketType(): MarketType {
    // An underscore decides the path: "MarketType_SHA" goes to valueOf, while "SHA" goes to
    // parseMarketType. A misspelled name that has an underscore becomes Undefine.
    val isLegalName = this.contains('_')
    return if (isLegalName) {
        // 含下划线时视为枚举名（如 MarketType_SHA）直接解析。
        try {
            MarketType.valueOf(this)
        } catch (e: IllegalArgumentException) {
            MarketType.MarketType_Undefine
        }
    } else {
        // 否则交由 parseMarketType 解析。
        parseMarketType(this)
    }
}

fun String.parsePriceType(): PriceType? {
    return try {
        PriceType.valueOf(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Only the exact strings "B" and "S" are recognised; "b" or "buy" give ActionType_UNDEFINED.
 */
fun String.parseActionType(): ActionType {
    return when {
        this == "B" -> ActionType.ActionType_BUY
        this == "S" -> ActionType.ActionType_SELL
        else -> ActionType.ActionType_UNDEFINED
    }
}

fun String.parseBusinessType(): BusinessType {
    return try {
        BusinessType.valueOf(this)
    } catch (e: IllegalArgumentException) {
        BusinessType.UNRECOGNIZED
    }
}
