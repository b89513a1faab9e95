/*
 * Holds one stock's code, name, limit-up reason and concept tags, with a check that the three text
 * fields are present, plus constants for the display cap on tags and the JSON keys used to read
 * these fields.
 */
package com.evtanix.hq.uicomponent.hushen.ranking

import android.text.TextUtils

/**
 * @param stockCode 股票代码
 * @param stockName 股票名称
 * @param ztReason 涨停原因
 * @param tags 概念标签
 */
data class RankingAnalysisModel(
    val stockCode: String?,
    val stockName: String?,
    val ztReason: String?,
    val tags: List<String>?
) {
    /**
     * Only the three strings are checked, and a null or "" value in any of them makes the model
     * invalid; a null or empty tags list still passes.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(stockCode)
            && !TextUtils.isEmpty(stockName)
            && !TextUtils.isEmpty(ztReason)
    }

    companion object {
        const val MAX_SHOW_TAGS = 3

        const val JSON_KEY_NEWS = "news"
        const val JSON_KEY_DATA = "data"

        const val JSON_KEY_STOCK_CODE = "code"
        const val JSON_KEY_STOCK_NAME = "name"
        const val JSON_KEY_ZT_REASON = "summ"
        const val JSON_KEY_TAG = "name"
    }
}
