/*
 * Holds one stock's code, name, reason text and tags, together with the JSON key names for these
 * fields and a cap on how many tags are shown.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist

import android.text.TextUtils

data class ZTAnalysisModel(
    val stockCode: String?,
    val stockName: String?,
    val ztReason: String?,
    val tags: List<String>?
) {
    /**
     * 检查数据的可用性，目前还不确定对标签有没有限制
     */
    fun isValid(): Boolean = !TextUtils.isEmpty(stockCode)
            && !TextUtils.isEmpty(stockName)
            && !TextUtils.isEmpty(ztReason)

    companion object {
        const val JSON_KEY_DATA = "data"
        const val JSON_KEY_NEWS = "news"
        const val JSON_KEY_STOCK_CODE = "code"
        const val JSON_KEY_STOCK_NAME = "name"
        const val JSON_KEY_ZT_REASON = "summ"
        // Uses the same string as JSON_KEY_STOCK_NAME.
        const val JSON_KEY_TAG = "name"

        const val MAX_SHOW_TAGS = 3
    }
}
