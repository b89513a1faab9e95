/*
 * Extension helpers that turn a SimpleStockInfo into an EQBasicStockInfo and classify it by code
 * and market through StockMarketUtils. Each classifying property returns false when code or market
 * is null, before any utility is called, so the utilities only receive non-null strings.
 */
@file:JvmName("StockInfoKt")

package com.evtanix.component.wt.neeq.feature.base.component

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.StockMarketUtils

internal fun SimpleStockInfo.toBasicStockInfo() : EQBasicStockInfo? {
    // A null or empty code yields null. Otherwise the name is passed as an empty string.
    return if(stockCode.isNullOrEmpty()){
        null
    }else{
        EQBasicStockInfo("", stockCode, stockMarket)
    }
}

/**
 * Also works on a null receiver, which gives false.
 */
internal val SimpleStockInfo?.hasStockCode : Boolean
get() = !this?.stockCode.isNullOrEmpty()


internal val SimpleStockInfo.isMarketSupported : Boolean
get() = stockCode != null && stockMarket != null &&  StockMarketUtils.isBjsMarket(stockMarket.orEmpty())

internal val SimpleStockInfo.isSpecialMarket: Boolean
get() = stockCode != null && stockMarket != null && StockMarketUtils.isLowNibbleThree(stockMarket.orEmpty())


internal val SimpleStockInfo.matchesCodeAndMarket: Boolean
get() = stockCode != null && stockMarket != null && StockMarketUtils.isRepoStock(stockCode.orEmpty(), stockMarket.orEmpty())

internal val SimpleStockInfo.matchesConvertedMarket: Boolean
    get() = stockCode != null && stockMarket != null && StockMarketUtils.isChiNextStock(stockCode.orEmpty(), StockMarketConverter.toMarketType(stockMarket.orEmpty()))

internal val SimpleStockInfo.matchesMarketStrict: Boolean
    get() = stockCode != null && stockMarket != null && StockMarketUtils.isNotSpecialBoardCode(stockCode.orEmpty(), stockMarket.orEmpty())
