/*
 * Maps nine trade market types to Chinese display names for collateral rolls, returning an empty
 * string for any other type.
 */
@file:JvmName("CollateralRollBaseModelKt")

package com.evtanix.component.wt.margintransaction.collateral

import com.evtanix.component.base.utils.TradeMarketType

fun TradeMarketType.getMarketName() = when (this) {
    TradeMarketType.SHA -> "上海A股"
    TradeMarketType.SHB -> "上海B股"
    TradeMarketType.SZA -> "深圳A股"
    TradeMarketType.SZB -> "深圳B股"
    TradeMarketType.SBA -> "三板A"
    TradeMarketType.SBB -> "三板B"
    TradeMarketType.HGT -> "沪股通"
    TradeMarketType.SGT -> "深股通"
    TradeMarketType.BJS -> "北交所"
    else -> ""
}
