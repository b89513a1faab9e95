/*
 * Maps each TradeMarketType onto the MarketType constant of the same name, with UNDEFINE going to
 * Undefine.
 */
@file:JvmName("HKTransactionModelKt")

package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.appropriate.core.MarketType

/**
 * This when is used as an expression and has no else branch, so the compiler requires every
 * TradeMarketType case to be covered here.
 */
fun TradeMarketType.toMarketType() = when (this) {
    TradeMarketType.UNDEFINE -> MarketType.Undefine
    TradeMarketType.SHA -> MarketType.SHA
    TradeMarketType.SHB -> MarketType.SHB
    TradeMarketType.SZA -> MarketType.SZA
    TradeMarketType.SZB -> MarketType.SZB
    TradeMarketType.SBA -> MarketType.SBA
    TradeMarketType.SBB -> MarketType.SBB
    TradeMarketType.HGT -> MarketType.HGT
    TradeMarketType.SGT -> MarketType.SGT
    TradeMarketType.BJS -> MarketType.BJS
}
