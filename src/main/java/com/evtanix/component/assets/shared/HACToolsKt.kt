/*
 * Decides whether a quote refers to the same security as a position or cash-flow record, and maps
 * trade-type text to an HACLiuShuiType.
 */
@file:JvmName("HACToolsKt")

package com.evtanix.component.assets.shared

internal fun matchesCashFlow(hq: CHACHangQing, ls: CHACLiuShui): Boolean {
    return matchesStock(hq.code, hq.name, hq.tradeMarket, ls.code, ls.name, ls.tradeMarket)
}

internal fun matchesPosition(hq: CHACHangQing, cc: CHACChiCang): Boolean {
    return matchesStock(hq.code, hq.name, hq.tradeMarket, cc.code, cc.name, cc.tradeMarket)
}

/**
 * Requires equal non-empty codes, then accepts equal non-empty markets, else equal non-empty names
 * unless the code has five characters; e.g. code 00700 with differing markets and equal names
 * returns false.
 */
internal fun matchesStock(hqCode: String, hqName: String, hqJyMarket: String, jyCode: String, jyName: String, jyMarket: String): Boolean {

    fun String.isOTCCode() = length == 5

    if (hqCode.isEmpty() || hqCode != jyCode) return false

    // 代码相同时，市场代码一致即视为匹配
    if (hqJyMarket.isNotEmpty() && jyMarket.isNotEmpty() && hqJyMarket == jyMarket) return true

    // 否则按名称匹配，5位代码不按名称匹配
    if (hqName.isNotEmpty() && hqName == jyName && !hqCode.isOTCCode()) return true
    return false
}

internal fun parseType(type: String): HACLiuShuiType {
    return when {
        // The compound types are tested first because 买券还券 also contains 买 and 融券卖出 contains 卖,
        // which would otherwise yield Buy and Sell.
        type.contains("买券还券") -> HACLiuShuiType.HACLiuShuiType_MQHQ
        type.contains("融券卖出") -> HACLiuShuiType.HACLiuShuiType_RQMC
        type.contains("买") -> HACLiuShuiType.HACLiuShuiType_Buy
        type.contains("卖") -> HACLiuShuiType.HACLiuShuiType_Sell
        else -> HACLiuShuiType.HACLiuShuiType_UnKnown
    }
}
