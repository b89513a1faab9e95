/*
 * Resolves TransactionMarket values from market codes and from numeric detailed quote-market
 * codes, and supplies a display name for each market. Display names come from a lazily built array
 * indexed by ordinal. The array is first seeded with each market's desc, then overridden by
 * entries from a string-array resource, and getMarketText reads from it. matchesDetailedHqMarket
 * builds on fromDetailedHqMarket.
 */
package com.evtanix.component.wt.transaction.common.market

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

object TransactionMarketUtils {
    /**
     * 从交易市场代码来判断交易市场
     */
    @JvmStatic
    fun fromTradeMarket(tradeMarket: String?): TransactionMarket {
        // Null or empty input gives UNRECOGNIZED, while a non-empty unknown code gives Undefine.
        if (tradeMarket.isNullOrEmpty()) return TransactionMarket.UNRECOGNIZED
        TransactionMarket.values().forEach { market ->
            if (tradeMarket == market.tradeMarket) return market
        }

        return TransactionMarket.Undefine
    }

    /**
     * Built on first access without locking, so concurrent first access may race. Building it
     * requires the Application from Utils to be available.
     */
    val transactionMarketTextArray: Array<String> by lazy(LazyThreadSafetyMode.NONE) {
         val translateArray = Utils.getApplication()
            .resources
            .getStringArray(R.array.hx_wt_transaction_trade_market_name)
        Array<String>(TransactionMarket.values().size) { index ->
            ""
        }.also { textArray ->
            TransactionMarket.values().forEach {transactionMarket ->
                textArray[transactionMarket.ordinal] = transactionMarket.desc
            }

            // Entries are parsed as code:name:rest, so "ab:Name:x" sets the name of the market
            // with code ab to Name. A name without a closing colon after it is ignored.
            translateArray.forEach { text:String ->
                var market: TransactionMarket
                // A leading colon marks BJS, and its name starts at index 2, skipping the colon
                // and one more character.
                val idx = if (text.startsWith(':')) { // 北交所特殊处理
                    market = TransactionMarket.BJS
                    2
                } else {
                    val indexOf = text.indexOf(':')
                    if (indexOf <= 0) return@forEach

                    val tradeMarket = text.substring(0, indexOf)
                    // An unknown code resolves to Undefine, so its name overwrites Undefine's
                    // slot.
                    market = fromTradeMarket(tradeMarket)
                    indexOf + 1
                }
                val end = text.indexOf(':', idx)
                if (end > idx) {
                    val translateText = text.substring(idx, end)
                    textArray[market.ordinal] = translateText
                }
            }
        }
    }

    fun TransactionMarket.getMarketText(): String {
        val count = transactionMarketTextArray.size
        return if (ordinal in 0 until count) {
            transactionMarketTextArray[ordinal]
        } else {
            return desc
        }
    }

    /**
     * 新版详细市场，映射到老的市场类型
     */
    @JvmStatic
    fun fromDetailedHqMarket(detailedHqMarket: String?): TransactionMarket {
        if (detailedHqMarket == null) {
            return TransactionMarket.Undefine
        }

        // Non-numeric text gives null from toIntOrNull and falls through to Undefine, as do
        // unlisted numbers.
        return when (detailedHqMarket.toIntOrNull()) {
            16, 17, 19, 20, 21, 22, 23 -> {
                TransactionMarket.SHA
            }
            18 -> {
                TransactionMarket.SHB
            }
            32, 33, 35, 36, 37, 39 -> {
                TransactionMarket.SZA
            }
            34, 38 -> {
                TransactionMarket.SZB
            }
            72, 73, 76 -> {
                TransactionMarket.HGT
            }
            144, 145 -> {
                TransactionMarket.SBA
            }
            146 -> {
                TransactionMarket.SBB
            }
            147, 151 -> {
                TransactionMarket.BJS
            }
            150 -> {
                TransactionMarket.SBA
            }
            152, 153 -> {
                TransactionMarket.SGT
            }
            156 -> {
                TransactionMarket.SGT
            }
            else -> {
                TransactionMarket.Undefine
            }
        }
    }

    /**
     * 对比详细市场是不是与老的TransactionMarket一致
     */
    fun TransactionMarket.matchesDetailedHqMarket(detailedHqMarket: String?): Boolean {
        // Null never matches, even for Undefine, although fromDetailedHqMarket maps null to
        // Undefine.
        if (detailedHqMarket == null) {
            return false
        }

        val transactionTarget = fromDetailedHqMarket(detailedHqMarket)
        return this == transactionTarget
    }
}
