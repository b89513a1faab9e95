/*
 * Reads one element of the network response's data array. Missing string keys become empty strings
 * and a missing num becomes 0 through optString and optInt.
 */
package com.evtanix.android.component.dstx.kline.data.net

import org.json.JSONObject
import java.time.LocalDate

internal class DstxData(jsonObject: JSONObject) {

    val id: String = jsonObject.optString(KEY_ID)
    val title: String = jsonObject.optString(KEY_TITLE)
    val content: String = jsonObject.optString(KEY_CONTENT)
    /**
     * Expects ISO yyyy-MM-dd, unlike the yyyyMMdd database format. A missing or malformed date
     * throws a parse exception and yields null, which DstxSourceNet skips.
     */
    val date: LocalDate? = try {
        LocalDate.parse(jsonObject.optString(KEY_DATE))
    } catch (e: RuntimeException) {
        null
    }
    val code: String = jsonObject.optString(KEY_CODE)
    val num: Int = jsonObject.optInt(KEY_NUM)

    companion object {
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_DATE = "date"
        const val KEY_CODE = "code"
        const val KEY_CONTENT = "content"
        const val KEY_NUM = "num"
    }

}
