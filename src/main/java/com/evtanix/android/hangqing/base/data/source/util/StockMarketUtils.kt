/*
 * Treats a market id as invalid when it is null, empty, or exactly "--", "-1" or "null". The
 * comparison is case-sensitive, so "NULL" counts as valid.
 */
package com.evtanix.android.hangqing.base.data.source.util

import android.text.TextUtils

object StockMarketUtils {

    const val placeholderDash = "--"
    const val nullString = "null"
    const val minusOneString = "-1"

    fun isInvalidMarketId(marketId: String?): Boolean =
        TextUtils.isEmpty(marketId)
            || marketId == placeholderDash
            || marketId == minusOneString
            || marketId == nullString

    fun isValidMarketId(marketId: String?): Boolean = !isInvalidMarketId(marketId)
}
