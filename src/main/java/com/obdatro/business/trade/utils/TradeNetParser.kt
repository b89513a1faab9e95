package com.obdatro.business.trade.utils

import com.obdatro.imaster.net.BaseParser

/**
 * Keeps the raw response text and reads the result from the "error_no", "error_info" and "results" fields.
 */
class TradeNetParser : BaseParser() {
    var rawData: String? = null

    override fun parse(strData: String?) {
        super.parse(strData)
        rawData = strData
        // Skipped when data is null, but rawData is kept either way. A missing "error_no" reads as
        // 0.
        data?.let {
            errorCode = it.optInt("error_no")
            errorInfo = it.optString("error_info")
            results = it.optJSONArray("results")
        }
    }
}
