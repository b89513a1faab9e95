/*
 * Converts between the shared StockEnum types and this module's own types: order statuses and
 * business types become Chinese display labels, order statuses become HKOrderStatusType, and
 * market and entrust types convert both ways with HKMarket and DeclareType. Every function is a
 * pure when-mapping with no shared state, so callers can use them in any order. Each mapping ends
 * in a fallback branch, so any constant that is not listed still yields a value instead of
 * throwing. The fallbacks differ from function to function, as noted at each one.
 */
@file:JvmName("RspExtensionKt")

package com.evtanix.component.wt.hkstockconnect

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.HKOrderStatusType
import stock.tag.StockEnum

/**
 * Returns the Chinese label shown for an order status. OrderStatusType_Unknown has no branch here,
 * so it yields an empty string, as does any other unlisted constant. A caller therefore gets ""
 * rather than a label for those cases.
 */
fun StockEnum.OrderStatusType.orderStatusToText(): String = when (this) {
    StockEnum.OrderStatusType.OrderStatusType_INIT -> "未报"

    StockEnum.OrderStatusType.OrderStatusType_PROCESSING -> "正报"

    StockEnum.OrderStatusType.OrderStatusType_READY -> "已报(未成交)"

    StockEnum.OrderStatusType.OrderStatusType_INVALID -> "废单"

    StockEnum.OrderStatusType.OrderStatusType_PART_TRADED -> "部分成交"

    StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED -> "全部成交"

    StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED -> "部撤"

    StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED -> "全部撤单"

    StockEnum.OrderStatusType.OrderStatusType_INTERNAL_CANCELLED -> "内部撤单"
    StockEnum.OrderStatusType.OrderStatusType_NotTouched -> "尚未触发"
    StockEnum.OrderStatusType.OrderStatusType_Touched -> "已触发"
    StockEnum.OrderStatusType.OrderStatusType_WAIT -> "待报"
    StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL -> "已报待撤"
    StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_CANCEL -> "部成待撤"
    StockEnum.OrderStatusType.OrderStatusType_WAIT_REVERSAL -> "待冲正"
    StockEnum.OrderStatusType.OrderStatusType_REVERSALED -> "已冲正"
    StockEnum.OrderStatusType.OrderStatusType_WAIT_CONFIRM -> "待确认"
    StockEnum.OrderStatusType.OrderStatusType_CONFIRMED -> "已确认"
    else -> ""
}

/**
 * Maps each listed status to the HKOrderStatusType of the same name. Unlike orderStatusToText,
 * Unknown keeps its own value here, and only constants with no branch fall to UNDEFINED, so
 * "reported as unknown" stays distinct from "not mapped".
 */
fun StockEnum.OrderStatusType.toHKOrderStatusType(): HKOrderStatusType = when (this) {
    StockEnum.OrderStatusType.OrderStatusType_INIT -> HKOrderStatusType.INIT

    StockEnum.OrderStatusType.OrderStatusType_PROCESSING -> HKOrderStatusType.PROCESSING

    StockEnum.OrderStatusType.OrderStatusType_READY -> HKOrderStatusType.READY

    StockEnum.OrderStatusType.OrderStatusType_INVALID -> HKOrderStatusType.INVALID

    StockEnum.OrderStatusType.OrderStatusType_PART_TRADED -> HKOrderStatusType.PART_TRADED

    StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED -> HKOrderStatusType.ALL_TRADED

    StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED -> HKOrderStatusType.PART_CANCELLED

    StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED -> HKOrderStatusType.ALL_CANCELLED

    StockEnum.OrderStatusType.OrderStatusType_INTERNAL_CANCELLED -> HKOrderStatusType.INTERNAL_CANCELLED

    StockEnum.OrderStatusType.OrderStatusType_Unknown -> HKOrderStatusType.Unknown

    StockEnum.OrderStatusType.OrderStatusType_NotTouched -> HKOrderStatusType.NotTouched

    StockEnum.OrderStatusType.OrderStatusType_Touched -> HKOrderStatusType.Touched
    StockEnum.OrderStatusType.OrderStatusType_WAIT -> HKOrderStatusType.WAIT
    StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL -> HKOrderStatusType.INIT_WAIT_CANCEL
    StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_CANCEL -> HKOrderStatusType.PART_TRADED_WAIT_CANCEL
    StockEnum.OrderStatusType.OrderStatusType_WAIT_REVERSAL -> HKOrderStatusType.WAIT_REVERSAL
    StockEnum.OrderStatusType.OrderStatusType_REVERSALED -> HKOrderStatusType.REVERSALED
    StockEnum.OrderStatusType.OrderStatusType_WAIT_CONFIRM -> HKOrderStatusType.WAIT_CONFIRM
    StockEnum.OrderStatusType.OrderStatusType_CONFIRMED -> HKOrderStatusType.CONFIRMED
    else -> HKOrderStatusType.UNDEFINED
}

/**
 * Gives the Chinese label for each of the seven listed business types; any other value yields an
 * empty string.
 */
fun StockEnum.HKSCBusinessType.hkscBusinessTypeToText(): String {
    return when (this) {
        StockEnum.HKSCBusinessType.HKSCBusinessType_TPSB -> "投票申报"
        StockEnum.HKSCBusinessType.HKSCBusinessType_GSSG -> "公司收购"
        StockEnum.HKSCBusinessType.HKSCBusinessType_GKZG -> "公开招股"
        StockEnum.HKSCBusinessType.HKSCBusinessType_GGXQ -> "供股行权"
        StockEnum.HKSCBusinessType.HKSCBusinessType_HLXJXZQ -> "红利现金选择权"
        StockEnum.HKSCBusinessType.HKSCBusinessType_SGBG -> "收购保管"
        StockEnum.HKSCBusinessType.HKSCBusinessType_PGRG -> "配股认购"
        else -> ""
    }
}

/**
 * Any HKMarket other than HGT becomes MarketType_SGT, so the result is only ever MarketType_HGT or
 * MarketType_SGT.
 */
fun HKMarket.toMarketType(): StockEnum.MarketType {
    return when (this) {
        HKMarket.HGT -> StockEnum.MarketType.MarketType_HGT
        HKMarket.SGT -> StockEnum.MarketType.MarketType_SGT
        else -> StockEnum.MarketType.MarketType_SGT
    }
}

/**
 * An unrecognised MarketType returns the caller's defaultMarket rather than a fixed value. For
 * example, a type that is neither SGT nor HGT, with defaultMarket HKMarket.HGT, gives HGT.
 */
fun StockEnum.MarketType.toHKMarket(defaultMarket: HKMarket): HKMarket {
    return when (this) {
        StockEnum.MarketType.MarketType_SGT -> HKMarket.SGT
        StockEnum.MarketType.MarketType_HGT -> HKMarket.HGT
        else -> defaultMarket
    }
}

/**
 * EntrustType_ENTRUST maps to DeclareType.DECLARE even though the names differ; anything other
 * than cancel, query or entrust becomes UNDEFINED.
 */
fun StockEnum.EntrustType.toDeclareType(): DeclareType =
    when (this) {
        StockEnum.EntrustType.EntrustType_CANCEL -> DeclareType.CANCEL
        StockEnum.EntrustType.EntrustType_QUERY -> DeclareType.QUERY
        StockEnum.EntrustType.EntrustType_ENTRUST -> DeclareType.DECLARE
        else -> DeclareType.UNDEFINED
    }

/**
 * Inverse of toDeclareType for QUERY, DECLARE and CANCEL, so those three survive a round trip.
 * Every other DeclareType, including UNDEFINED, becomes EntrustType_UNDEFINED.
 */
fun DeclareType.toEntrustType(): StockEnum.EntrustType =
    when (this) {
        DeclareType.QUERY -> StockEnum.EntrustType.EntrustType_QUERY
        DeclareType.DECLARE -> StockEnum.EntrustType.EntrustType_ENTRUST
        DeclareType.CANCEL -> StockEnum.EntrustType.EntrustType_CANCEL
        else -> StockEnum.EntrustType.EntrustType_UNDEFINED
    }
