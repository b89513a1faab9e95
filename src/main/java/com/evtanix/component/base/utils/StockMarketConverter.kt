/*
 * Converts decimal market code strings to TradeMarketType and back. toMarketType accepts several
 * codes for most types, but toMarketCode returns a single code per type, so a round trip can
 * change the code: "17" gives SHA, and SHA gives back 16.
 */
package com.evtanix.component.base.utils

object StockMarketConverter {
    /**
     * 将十进制市场代码字符串转成 [TradeMarketType] 枚举
     *
     * 为空、无法解析为整数或未识别的代码均返回 [TradeMarketType.UNDEFINE]
     */
    fun toMarketType(marketLittle: String?): TradeMarketType {
        // Null, non-numeric or hex-style input such as "--" or "0x10" returns UNDEFINE before the
        // when is reached; a signed value like "-16" parses but falls to else.
        val code = marketLittle?.toIntOrNull() ?: return TradeMarketType.UNDEFINE
        return when (code) {
            72, 73, 76 -> TradeMarketType.HGT
            156        -> TradeMarketType.SGT
            16, 17, 19, 20, 21, 22, 23 -> TradeMarketType.SHA
            18         -> TradeMarketType.SHB
            32, 33, 35, 36, 37, 39 -> TradeMarketType.SZA
            34, 38     -> TradeMarketType.SZB
            144, 145   -> TradeMarketType.SBA
            146        -> TradeMarketType.SBB
            147        -> TradeMarketType.BJS
            150        -> TradeMarketType.SBA
            151        -> TradeMarketType.BJS
            152, 153   -> TradeMarketType.SGT
            else       -> TradeMarketType.UNDEFINE
        }
    }

    /**
     * 根据 [TradeMarketType] 反推十进制市场代码，[TradeMarketType.UNDEFINE] 返回 null
     */
    fun toMarketCode(type: TradeMarketType): Int? = when (type) {
        // Every code returned here maps back to the same type in toMarketType, so a code, then its
        // type, then the code again stays stable for these values.
        TradeMarketType.SHA  -> 16   // 0x10
        TradeMarketType.SHB  -> 18   // 0x12
        TradeMarketType.SZA  -> 32   // 0x20
        TradeMarketType.SZB  -> 34   // 0x22
        TradeMarketType.HGT  -> 72   // 0x48
        TradeMarketType.SGT  -> 152  // 0x98
        TradeMarketType.SBA  -> 145  // 0x91
        TradeMarketType.SBB  -> 146  // 0x92
        TradeMarketType.BJS  -> 151  // 0x97
        TradeMarketType.UNDEFINE -> null
    }
}
