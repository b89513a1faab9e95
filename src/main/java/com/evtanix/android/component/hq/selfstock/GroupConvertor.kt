/*
 * Converts a SelfStockGroup to and from a Base64-encoded JSON string. serializeGroup writes the
 * same keys that parseGroup reads, so a serialized group parses back to the same fields. Both
 * methods catch JSONException and fall back rather than throw.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class GroupConvertor {
    fun parseGroup(group: String): SelfStockGroup {
        return try {
            // Because decodeBase64 returns its input when decoding fails, plain JSON text is also
            // accepted here.
            val json = JSONObject(group.decodeBase64())
            // Missing fields default to an empty string or 0 through the opt getters.
            val name = json.optString("groupName")
            val label = json.optString("displayName")
            val code = json.optInt("id")
            val type = json.optInt("type")
            val version = json.optString("version")
            val stockJsonArr = json.optJSONArray("stockList")
            val stocks = stockJsonArr?.mapJSONObject {
                // A null array element yields a StockInfo with three empty strings.
                val stockName = it?.optString("stockName") ?: ""
                val stockCode = it?.optString("stockCode") ?: ""
                val stockMarket = it?.optString("stockMarket") ?: ""
                StockInfo(stockName, stockCode, stockMarket)
            } ?: emptyList()
            SelfStockGroup(name, label, code, type, stocks, version)
        } catch (e: JSONException) {
            // Malformed JSON gives SelfStockGroup.empty instead of a partial group.
            SelfStockGroup.empty
        }
    }

    fun serializeGroup(group: SelfStockGroup): String {
        return try {
            val json = JSONObject()
                .put("groupName", group.name)
                .put("displayName", group.label)
                .put("id", group.code)
                .put("type", group.type)
                .put(
                    "stockList",
                    JSONArray().putMap(group.stocks) {
                        JSONObject()
                            .put("stockCode", it.stockCode)
                            .put("stockName", it.stockName)
                            .put("stockMarket", it.stockMarket)
                    }
                )
                .put("version", group.version)
            // On JSONException the literal "{}" is encoded too, so the fallback goes through the
            // same encoding.
            json.toString()
        } catch (e: JSONException) {
            "{}"
        }.encodeBase64()
    }
}
