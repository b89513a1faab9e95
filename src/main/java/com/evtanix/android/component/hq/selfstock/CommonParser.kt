/*
 * Turns server JSON responses into SelfStockStatus values and joins stock lists into a saved
 * string. parseResponse reads the flag and msg fields and maps the flag through toStatusCode. It
 * builds the status and then passes both the JSON and the status to the caller's callback. parse
 * wraps it for receiver-style blocks and keeps only the status.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.status.OpCode
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus
import com.evtanix.android.component.hq.selfstock.status.StatusType
import org.json.JSONObject

internal object CommonParser {

    const val FLAG_KEY = "flag"

    @StatusType
    fun toStatusCode(flag: String): Int {
        // Only the listed numeric flags pass through: "9002" gives 9002, while "1", "abc" or a
        // missing flag give -1.
        val flagInt = flag.toIntOrNull() ?: -1
        return when (flagInt) {
            0,
            9002, 9003, 9004, 9015, 9016,
            9019, 9020, 9021,
            9023, 9024, 9025, 9026,
            9027, 9028 -> flagInt

            else -> -1
        }
    }

    internal fun <T> parseResponse(
        json: JSONObject,
        @OpCode opCode: Int,
        callback: (JSONObject, SelfStockStatus) -> T
    ): Pair<SelfStockStatus, T> {
        val flag = json.optString(FLAG_KEY)
        val code = toStatusCode(flag)
        val msg = json.optString("msg")
        val status: SelfStockStatus = SelfStockStatus.create(code, msg, opCode)

        if (status is SelfStockStatus.Success) {
            val data = json.optJSONObject("data")
            // "groupVersion" takes precedence; "version" is used when it is blank
            val newVersion = data?.let { it.optString("groupVersion").ifBlank { it.optString("version") } } ?: ""
            if (newVersion.isNotBlank()) {
                MiddleSource.userId = newVersion
            }
        }

        // The callback runs for failed statuses too, so it must check the status before reading
        // data.
        return status to callback(json, status)
    }

    /**
     * Same as parseResponse, for callers that read the response as the block's receiver.
     */
    internal fun parse(
        json: JSONObject,
        @OpCode opCode: Int,
        block: JSONObject.(SelfStockStatus) -> Unit
    ): SelfStockStatus {
        return parseResponse(json, opCode) { j, status -> j.block(status) }.first
    }

    /**
     * Entries are separated by "|"; an empty list yields an empty string.
     */
    internal fun toSavePattern(stocks: List<StockInfo>): String =
        stocks.joinToString("|") { it.savePattern }
}
