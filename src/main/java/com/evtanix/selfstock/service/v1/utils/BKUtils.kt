/*
 * Converts Hong Kong market stock codes between decimal and a base-32 form, and caps how many
 * stocks a list may hold. encodeStockCode and decodeBase32Code reverse each other for codes whose
 * value fits an Int. decodeStockCode and encodeStockInfoCode apply them in place only when the
 * market equals STOCK_MARKET_TYPE_HK, and normalizeBlockStocks encodes every stock of a block.
 * addStockIfAllowed builds on the limit checks: a list stops growing at 600 entries, and entries
 * counted by isHkStock or isSpecialMarket stop at 20.
 */
package com.evtanix.selfstock.service.v1.utils

import android.text.TextUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.constant.HQProtocalDef
import com.evtanix.selfstock.service.data.BanKuaiInfo

object BKUtils {
    /**
     * Hard cap checked by isListBelowLimit; a list of exactly 600 entries is already full.
     */
    const val MAX_LIST_SIZE = 600
    /**
     * Most entries hasHkQuotaRoom allows that have HK-prefixed codes or come from a market
     * accepted by isSpecialMarket; with 19 such entries there is room, with 20 there is not.
     */
    const val MAX_HK_COUNT = 20

    // Encodes a numeric code into a base-32 string, padded with leading '0' to at least 6 characters
    fun encodeStockCode(codeSrc: String): String {
        // Non-digit codes, such as ones already encoded, pass through unchanged.
        if (!TextUtils.isDigitsOnly(codeSrc)) {
            return codeSrc
        }
        var codeLong = codeSrc.toLong()
        val cs = CharArray(20)
        var count = 0
        // Digits come out least significant first; each is written at cs[0], and while more remain
        // the filled prefix shifts right by one, so cs ends with the most significant digit first.
        // Example 1000: 8 is written and shifted, then 31 gives 'V', leaving "V8".
        do {
            val alpha = "0123456789ABCDEFGHIJKLMNOPQRSTUV"
            val sIndex = codeLong % 32L
            cs[0] = alpha[sIndex.toInt()]
            codeLong /= 32
            if (codeLong > 0) System.arraycopy(cs, 0, cs, 1, count + 1)
            count++
        } while (codeLong > 0)
        // Left-pads with '0' by the same shifting up to six characters, so "V8" becomes "0000V8";
        // longer codes stay as they are.
        for (i in count until 6) {
            System.arraycopy(cs, 0, cs, 1, count + 1)
            cs[0] = '0'
            count++
        }
        var realBlank = 0
        for (i in 0..19) {
            if (cs[i] == 0.toChar()) {
                realBlank = i
                break
            }
            if (i == 19) {
                realBlank = -1
            }
        }

        val codeTemp: String
        codeTemp = if (realBlank == 0) {
            codeSrc
        } else {
            if (realBlank > 0) {
                String(cs).substring(0, realBlank)
            } else {
                String(cs)
            }
        }
        return codeTemp
    }

    /**
     * Mutates stockInfo in place; other markets and empty codes are left untouched.
     */
    fun decodeStockCode(stockInfo: EQBasicStockInfo) {
        if (TextUtils.equals(HQProtocalDef.STOCK_MARKET_TYPE_HK.toString(), stockInfo.mMarket) && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            stockInfo.mStockCode = decodeBase32Code(stockInfo.mStockCode)
        }
    }

    /**
     * Same market and empty-code guard as decodeStockCode, but applies encodeStockCode.
     */
    fun encodeStockInfoCode(stockInfo: EQBasicStockInfo) {
        if (TextUtils.equals(HQProtocalDef.STOCK_MARKET_TYPE_HK.toString(), stockInfo.mMarket) && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            stockInfo.mStockCode = encodeStockCode(stockInfo.mStockCode)
        }
    }

    /**
     * A block without a stock list is skipped.
     */
    fun normalizeBlockStocks(banKuaiModel: BanKuaiInfo) {
        banKuaiModel.getStocks()?.let {
            for (stockInfo in it) {
                encodeStockInfoCode(stockInfo)
            }
        }
    }

    // Decodes a base-32 string back to its numeric form; returns the input unchanged on an invalid character
    fun decodeBase32Code(codeSrc: String): String {
        var i = 0
        val srcLen = codeSrc.length
        var result = 0
        if (srcLen > 0) {
            do {
                val c = codeSrc[i]
                var code = c.toInt()
                // '0'-'9' map to 0-9 and 'A'-'V' to 10-31; lowercase letters or any other
                // character abort and return the input.
                if (code in 48..57) {
                    code -= 48
                } else if (code in 65..86) {
                    code -= 55
                } else {
                    return codeSrc
                }
                // Each digit is weighted by 32 raised to its distance from the end, so "0000V8"
                // gives 31*32 + 8 = 1000; leading '0's add nothing and an empty string yields "0".
                result += (code * Math.pow(32.0, (srcLen - 1 - i).toDouble())).toInt()
                i++
            } while (i < srcLen)
        }
        return result.toString()
    }

    fun isListBelowLimit(stockList: List<EQBasicStockInfo>): Boolean {
        return stockList.size < MAX_LIST_SIZE
    }

    /**
     * Once the list is full the stock is dropped without any signal.
     */
    fun addStockIfAllowed(stockInfo: EQBasicStockInfo, stockList: MutableList<EQBasicStockInfo>) {
        if (!isListBelowLimit(stockList)) {
            return
        }

        val market = stockInfo.mMarket
        // Ordinary stocks only need the 600 limit; HK-prefixed codes and special markets also need
        // room under the 20 quota. Either way a new EQBasicStockInfo built from name, code and
        // market is added, not the passed object.
        if (!isSpecialMarket(market) && !isHkStock(stockInfo.mStockCode)) {
            stockList.add(EQBasicStockInfo(stockInfo.mStockName, stockInfo.mStockCode, stockInfo.mMarket))
        } else if (hasHkQuotaRoom(stockList)) {
            stockList.add(EQBasicStockInfo(stockInfo.mStockName, stockInfo.mStockCode, stockInfo.mMarket))
        }
    }

    /**
     * Only the eight listed market ids count; an empty id is not special.
     */
    fun isSpecialMarket(marketId: String): Boolean {
        if (TextUtils.isEmpty(marketId)) {
            return false
        }
        if (TextUtils.equals(marketId, "179")
                || TextUtils.equals(marketId, "177")
                || TextUtils.equals(marketId, "178")
                || TextUtils.equals(marketId, "73")
                    || TextUtils.equals(marketId, "180")
                    || TextUtils.equals(marketId, "181")
                    || TextUtils.equals(marketId, "182")) {
            return true
        }
        return TextUtils.equals(marketId, "176")
    }

    /**
     * True only for a non-empty code starting with the uppercase prefix HK.
     */
    fun isHkStock(stockCode: String?): Boolean {
        return !(stockCode == null || "" == stockCode) && stockCode.startsWith("HK")
    }

    fun hasHkQuotaRoom(stockList: List<EQBasicStockInfo>): Boolean {
        var hkCount = 0
        // Counts while holding the list's monitor, the same lock SelfStockGGTUtil.runOnUiThread
        // takes on a stock list.
        synchronized(stockList) {
            for (stockInfo in stockList) {
                if (isHkStock(stockInfo.mStockCode) || isSpecialMarket(stockInfo.mMarket)) {
                    hkCount++
                }
            }
            return hkCount < MAX_HK_COUNT
        }
    }
}
