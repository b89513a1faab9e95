/*
 * Maps market identifiers in both directions between the quote library's MarketType and
 * TransactionMarket for eleven named markets. Any value not listed maps to the undefined value on
 * the other side, so a round trip keeps the eleven and turns every other value into Undefine.
 */
package com.evtanix.component.wt.transaction.base.component.util

import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import stock.tag.StockEnum.MarketType

/**
 * Values outside the listed eleven, whatever they are, map to TransactionMarket.Undefine.
 */
fun MarketType.toTransactionMarket(): TransactionMarket = when (this) {
    MarketType.MarketType_Undefine -> TransactionMarket.Undefine
    MarketType.MarketType_SHA -> TransactionMarket.SHA
    MarketType.MarketType_SHB -> TransactionMarket.SHB
    MarketType.MarketType_SZA -> TransactionMarket.SZA
    MarketType.MarketType_SZB -> TransactionMarket.SZB
    MarketType.MarketType_HGT -> TransactionMarket.HGT
    MarketType.MarketType_SGT -> TransactionMarket.SGT
    MarketType.MarketType_SBA -> TransactionMarket.SBA
    MarketType.MarketType_SBB -> TransactionMarket.SBB
    MarketType.MarketType_BJS -> TransactionMarket.BJS
    MarketType.MarketType_KFJJ -> TransactionMarket.KFJJ
    else -> TransactionMarket.Undefine
}

/**
 * Any other TransactionMarket, including UNRECOGNIZED, becomes MarketType_Undefine.
 */
fun TransactionMarket.toStockMarketType(): MarketType = when(this) {
    TransactionMarket.Undefine -> MarketType.MarketType_Undefine
    TransactionMarket.SHA -> MarketType.MarketType_SHA
    TransactionMarket.SHB -> MarketType.MarketType_SHB
    TransactionMarket.SZA -> MarketType.MarketType_SZA
    TransactionMarket.SZB -> MarketType.MarketType_SZB
    TransactionMarket.HGT -> MarketType.MarketType_HGT
    TransactionMarket.SGT -> MarketType.MarketType_SGT
    TransactionMarket.SBA -> MarketType.MarketType_SBA
    TransactionMarket.SBB -> MarketType.MarketType_SBB
    TransactionMarket.BJS -> MarketType.MarketType_BJS
    TransactionMarket.KFJJ -> MarketType.MarketType_KFJJ
    else -> MarketType.MarketType_Undefine
}
