/*
 * Classifies stocks and markets for trading rules from a stock code and either a TradeMarketType
 * or a decimal market code string. All market-string membership checks go through containsMarketId
 * against the id arrays below. Protect-price decisions combine board prefix checks (ChiNext, STAR)
 * on the type with checks for BJS codes 151 and 147 on the string.
 */
package com.evtanix.component.base.utils

import android.text.TextUtils

/**
 * 股票市场相关工具函数。
 *
 * [marketLittle] 为十进制市场代码字符串。
 */
object StockMarketUtils {

    /**
     * True only for an SZA or SZB type with a "30" prefix, e.g. "300750" on SZA; the same code on
     * SHA gives false.
     */
    fun isChiNextStock(stockCode: String, tradeMarketType: TradeMarketType): Boolean =
        (tradeMarketType == TradeMarketType.SZA || tradeMarketType == TradeMarketType.SZB) &&
            stockCode.startsWith("30")

    /**
     * Matches the "688" and "689" prefixes under SHA or SHB only.
     */
    fun isStarMarketStock(stockCode: String, tradeMarketType: TradeMarketType): Boolean =
        (tradeMarketType == TradeMarketType.SHA || tradeMarketType == TradeMarketType.SHB) &&
            (stockCode.startsWith("688") || stockCode.startsWith("689"))

    /**
     * 科创板、创业板股票的市价委托需要带保护价；代码为空时不需要。
     */
    fun needProtectPrice(stockCode: String?, tradeMarketType: TradeMarketType?): Boolean {
        // A null code or type gives false before the board checks, which need non-null arguments.
        if (stockCode == null || tradeMarketType == null) {
            return false
        }
        return isStarMarketStock(stockCode, tradeMarketType) || isChiNextStock(stockCode, tradeMarketType)
    }

    /**
     * 北交所市场（151，或北交所编码 147）的市价委托需要带保护价。
     */
    fun isProtectPriceMarket(marketLittle: String): Boolean =
        isBjsMarket(marketLittle) || isBjsAltCode(marketLittle)

    /**
     * Treats null, "" and the placeholder "--" as no market; containsMarketId and isLowNibbleThree
     * return false early on these.
     */
    fun isEmptyMarket(market: String?): Boolean =
        TextUtils.isEmpty(market) || TextUtils.equals("--", market)

    // ---- 市场分类集合 ----

    val shMarketIds = intArrayOf(17, 18, 19, 20, 21, 22, 23)

    val szMarketIds = intArrayOf(33, 34, 35, 36, 37, 38, 39)

    val tradableMarketIds = intArrayOf(17, 18, 20, 22, 23, 33, 34, 36, 39, 144, 145, 146, 150, 151)

    /**
     * Codes 144 and 150 are in this set but in neither the SBA nor the SBB set, so isSbMarket can
     * be true while both narrower checks are false.
     */
    val sbMarketIds = intArrayOf(144, 145, 146, 150)
    val sbaMarketIds = intArrayOf(145)   // 0x91，SBA
    val sbbMarketIds = intArrayOf(146)   // 0x92，SBB
    val bjsMarketIds = intArrayOf(151)   // 0x97

    fun isShMarket(marketLittle: String) = containsMarketId(shMarketIds, marketLittle)
    fun isSzMarket(marketLittle: String) = containsMarketId(szMarketIds, marketLittle)
    fun isSbMarket(marketLittle: String) = containsMarketId(sbMarketIds, marketLittle)
    fun isSbaMarket(marketLittle: String) = containsMarketId(sbaMarketIds, marketLittle)
    fun isSbbMarket(marketLittle: String) = containsMarketId(sbbMarketIds, marketLittle)
    fun isBjsMarket(marketLittle: String) = containsMarketId(bjsMarketIds, marketLittle)

    fun isBjsAltCode(marketId: String?): Boolean = TextUtils.equals(marketId, "147")   // 0x93，北交所编码

    /**
     * Masks the parsed code to its lowest four bits: 19 (0x13) and 35 (0x23) give 3 and pass,
     * while 18 gives 2 and fails. Non-numeric input reaches the elvis and gives false.
     */
    fun isLowNibbleThree(marketLittle: String): Boolean =
        !isEmptyMarket(marketLittle) && marketLittle.toIntOrNull()?.let { it and 0xF == 3 } ?: false

    /**
     * Needs both a low nibble of 3 and a "204" or "1318" code prefix, e.g. "204001" with market
     * "19".
     */
    fun isRepoStock(stockCode: String, marketLittle: String): Boolean =
        isLowNibbleThree(marketLittle) && (stockCode.startsWith("204") || stockCode.startsWith("1318"))

    fun isTradableMarket(marketLittle: String) = containsMarketId(tradableMarketIds, marketLittle)

    // ---- 工具 ----

    fun containsMarketId(marketIds: IntArray, marketLittle: String?): Boolean {
        if (isEmptyMarket(marketLittle)) return false
        for (id in marketIds) {
            // Compares decimal text rather than parsing, so "017" or " 17" do not match id 17.
            if (TextUtils.equals(id.toString(), marketLittle)) {
                return true
            }
        }
        return false
    }

    /**
     * SBA 市场下代码不以 400 开头、SBB 市场下代码不以 420 开头时返回 true，其他市场返回 false。
     */
    fun isNotSpecialBoardCode(stockCode: String, marketLittle: String): Boolean = when {
        // SBA is checked first. A market in neither set gives false whatever the code, so false
        // does not by itself mean the code has a special prefix.
        isSbaMarket(marketLittle) -> !stockCode.startsWith("400")
        isSbbMarket(marketLittle) -> !stockCode.startsWith("420")
        else -> false
    }
}
