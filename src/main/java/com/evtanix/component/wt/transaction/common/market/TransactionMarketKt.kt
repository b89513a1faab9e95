/*
 * Converts between TransactionMarket and two other market enums, MarketType and TradeMarketType,
 * and tells whether a market is a real one. The conversion to MarketType is one-to-one by name.
 * TradeMarketType has fewer entries, so several markets collapse onto UNDEFINE. The JvmName lets
 * Java callers reach these extensions as static methods of TransactionMarketKt.
 */
@file:JvmName("TransactionMarketKt")

package com.evtanix.component.wt.transaction.common.market

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.appropriate.core.MarketType

/**
 * False only for the two placeholder values Undefine and UNRECOGNIZED; every named market counts
 * as valid.
 */
val TransactionMarket.isValid: Boolean
    get() {
        return this != TransactionMarket.Undefine && this != TransactionMarket.UNRECOGNIZED
    }

fun TransactionMarket.toMarketType() = when (this) {

    TransactionMarket.SHA -> MarketType.SHA

    TransactionMarket.SHB -> MarketType.SHB

    TransactionMarket.SZA -> MarketType.SZA

    TransactionMarket.SZB -> MarketType.SZB

    TransactionMarket.SBA -> MarketType.SBA

    TransactionMarket.SBB -> MarketType.SBB

    TransactionMarket.HGT -> MarketType.HGT

    TransactionMarket.SGT -> MarketType.SGT

    TransactionMarket.BJS -> MarketType.BJS

    TransactionMarket.KFJJ -> MarketType.KFJJ

    TransactionMarket.Undefine -> MarketType.Undefine

    TransactionMarket.UNRECOGNIZED -> MarketType.UNRECOGNIZED
}

/**
 * 转换成交易市场类型
 */
fun TransactionMarket.toTradeMarketType(): TradeMarketType = when (this) {

    TransactionMarket.SHA -> TradeMarketType.SHA

    TransactionMarket.SHB -> TradeMarketType.SHB

    TransactionMarket.SZA -> TradeMarketType.SZA

    TransactionMarket.SZB -> TradeMarketType.SZB

    TransactionMarket.SBA -> TradeMarketType.SBA

    TransactionMarket.SBB -> TradeMarketType.SBB

    TransactionMarket.HGT -> TradeMarketType.HGT

    TransactionMarket.SGT -> TradeMarketType.SGT

    TransactionMarket.BJS -> TradeMarketType.BJS

    // KFJJ has no counterpart here, so converting KFJJ to TradeMarketType and back yields
    // Undefine.
    TransactionMarket.KFJJ,
    TransactionMarket.Undefine,
    TransactionMarket.UNRECOGNIZED-> TradeMarketType.UNDEFINE
}

/**
 * 转成TransactionMarket
 */
fun TradeMarketType.toTransactionMarket(): TransactionMarket = when (this) {
    TradeMarketType.SHA -> TransactionMarket.SHA
    TradeMarketType.SHB -> TransactionMarket.SHB
    TradeMarketType.SZA -> TransactionMarket.SZA
    TradeMarketType.SZB -> TransactionMarket.SZB
    TradeMarketType.SBA -> TransactionMarket.SBA
    TradeMarketType.SBB -> TransactionMarket.SBB
    TradeMarketType.HGT -> TransactionMarket.HGT
    TradeMarketType.SGT -> TransactionMarket.SGT
    TradeMarketType.BJS -> TransactionMarket.BJS
    // UNDEFINE returns Undefine, never UNRECOGNIZED. The when has no else branch, so any new
    // TradeMarketType entry needs a branch here to compile.
    TradeMarketType.UNDEFINE -> TransactionMarket.Undefine
}
