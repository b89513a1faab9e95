/*
 * Keeps a map from small market names to big market names, filled from JSON held either in the
 * bundled asset or in the server response. parseMarketData adds or overwrites entries and updates
 * currentHashCode. toBigMarket reads the map and falls back to the name it was given.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.ResourceUtils
import org.json.JSONObject

object MarketTransformer {

    private const val TAG = "MarketTransformer"

    private const val KEY_DATA = "data"
    private const val KEY_HASHCODE = "hashCode"
    private const val KEY_SMALL_BIG_MARKET_LIST = "smallBigMarketList"
    private const val KEY_BIG_MARKET = "bigMarket"
    private const val KEY_SMALL_MARKET = "smallMarket"
    private const val DEFAULT_CONFIG = "hx_hq_selfstock_market_map.json"

    val marketMap: MutableMap<String, String> by lazy {
        LinkedHashMap()
    }

    /**
     * An unmapped market maps to itself: with only X→Y stored, toBigMarket("Z") returns "Z" and
     * toBigMarket("X") returns "Y".
     */
    fun toBigMarket(market: String?): String? {
        // A null market stays null.
        return market?.let { marketMap[it] ?: it }
    }

    var currentHashCode = ""

    fun loadDefaultConfig() {
        val jsonStr = ResourceUtils.readAssets2String(DEFAULT_CONFIG)
        parseMarketData(jsonStr)
    }

    fun parseMarketData(data: String) {
        try {
            val dataObject = JSONObject(data).optJSONObject(KEY_DATA)
            dataObject?.run {
                // optString yields an empty string when hashCode is absent, and the requester then
                // leaves out the query parameter.
                currentHashCode = optString(KEY_HASHCODE)
                val smallBigMarketList = optJSONArray(KEY_SMALL_BIG_MARKET_LIST)
                smallBigMarketList?.run {
                    for (index in 0 until length()) {
                        // Each element is an object whose every field holds one
                        // smallMarket/bigMarket pair. A non-object element makes item null, so
                        // item.names() throws; the catch logs it and the pairs parsed before it
                        // stay in the map.
                        val item = smallBigMarketList.optJSONObject(index)
                        val names = item.names()
                        names?.let {
                            for (i in 0 until names.length()) {
                                val smallBigMarket = item.optJSONObject(names.optString(i))
                                smallBigMarket?.run {
                                    marketMap[optString(KEY_SMALL_MARKET)] = optString(KEY_BIG_MARKET)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }
}
