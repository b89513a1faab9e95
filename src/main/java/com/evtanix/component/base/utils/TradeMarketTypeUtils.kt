/*
 * Finds market enums by flag string and converts margin-trading types to plain trade market types.
 */
package com.evtanix.component.base.utils

object TradeMarketTypeUtils {
    /**
     * 根据 [value] 查找对应的市场类型枚举
     *
     * @param value 市场类型值
     * @return 找到的市场类型枚举，若未找到则返回 [TradeMarketType.UNDEFINE]
     */
    fun findMarketType(value: String?): TradeMarketType {
        // Linear search over all constants; null matches none and so gives UNDEFINE.
        return TradeMarketType.values().find { it.value == value }
            ?: TradeMarketType.UNDEFINE
    }

    fun findRzrqType(value: String?): TradeMarketTypeRZRQ {
        // The first constant whose list contains value wins. No two lists share a flag, so the
        // declaration order does not change the result.
        return TradeMarketTypeRZRQ.values().find { type ->
            type.values.any { it == value }
        } ?: TradeMarketTypeRZRQ.UNDEFINE
    }

    /**
     * 转换 TradeMarketTypeRZRQ 到 TradeMarketType
     */
    fun toMarketType(rzrqType: TradeMarketTypeRZRQ?): TradeMarketType {
        // A null argument falls to else and gives UNDEFINE.
        return when (rzrqType) {
            TradeMarketTypeRZRQ.SHA -> TradeMarketType.SHA
            TradeMarketTypeRZRQ.SZA -> TradeMarketType.SZA
            TradeMarketTypeRZRQ.BJS -> TradeMarketType.BJS
            else -> TradeMarketType.UNDEFINE
        }
    }
}
