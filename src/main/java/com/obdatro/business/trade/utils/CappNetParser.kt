package com.obdatro.business.trade.utils

import com.obdatro.imaster.net.BaseParser

/**
 * Keeps the raw response text and reads the result from the "code", "msg" and "data" fields.
 */
class CappNetParser : BaseParser() {
    var rawData: String? = null

    override fun parse(strData: String?) {
        super.parse(strData)
        rawData = strData
        // Skipped when data is null, but rawData is kept either way. A missing "code" reads as 0.
        data?.let {
            errorCode = it.optInt("code")
            errorInfo = it.optString("msg")
            results = it.optJSONArray("data")
        }
    }
}
