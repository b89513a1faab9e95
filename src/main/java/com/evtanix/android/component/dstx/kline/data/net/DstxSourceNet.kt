/*
 * Fetches entries for one code and market over a date range from a remote endpoint and turns them
 * into DstxEntity rows. The URL comes from a string resource. Each element of the JSON body's data
 * array is mapped through DstxData, and every row takes the caller's market. A missing body or a
 * JSONException yields an empty list instead of an exception.
 */
package com.evtanix.android.component.dstx.kline.data.net

import com.evtanix.android.component.dstx.kline.data.base.Constants.TAG
import com.evtanix.android.component.dstx.kline.data.base.IDataSource
import com.evtanix.android.component.dstx.kline.data.database.DstxEntity
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.http.convert.JsonObjectConvert
import com.evtanix.lib.http.request.GetRequest
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import org.json.JSONException
import org.json.JSONObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class DstxSourceNet : IDataSource {

    override fun queryDstxList(
        code: String,
        market: String,
        startDate: LocalDate,
        endDate: LocalDate
    ): List<DstxEntity> {
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        // The resource is a format string filled in order with code, market, start date and end
        // date, both dates as yyyyMMdd, for example 20240101.
        val url = Utils.e().getString(R.string.hx_hq_dstx_kline_dstx_list).format(
            code, market, startDate.format(formatter), endDate.format(formatter)
        )
        Logger.b(TAG).c("queryDSTXListNet $url")
        val response = (OkRequest.get<Any>(url)
            .converter(JsonObjectConvert()) as GetRequest<JSONObject?>)
            .execute()
        var result: JSONObject? = null
        // The also call stores the body into result while testing it for null.
        if (response.body().also { result = it } == null) {
            return emptyList()
        }
        return try {
            // getJSONArray throws JSONException when data is missing or not an array, and the
            // catch below turns that into an empty list. A bad element partway through also
            // discards the rows already built.
            val array = result!!.getJSONArray("data")
            val size = array.length()
            val list: MutableList<DstxEntity> = ArrayList(size)
            for (i in 0 until size) {
                val obj = array.getJSONObject(i)
                val data = DstxData(obj)
                // Entries without a parseable date are dropped, since DstxEntity requires a
                // non-null date.
                val date = data.date ?: continue
                // Falls back to the requested code when the entry carries none, so the stored
                // code_market still matches later queries for that code.
                val newCode = if (data.code.isEmpty()) code else data.code
                list.add(
                    DstxEntity(
                        id = data.id,
                        code = newCode,
                        market = market,
                        date = date,
                        title = data.title,
                        content = data.content,
                        num = data.num
                    )
                )
            }
            list
        } catch (e: JSONException) {
            emptyList()
        }
    }

}
