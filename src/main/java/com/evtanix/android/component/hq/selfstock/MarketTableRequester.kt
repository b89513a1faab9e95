/*
 * Fetches the small-to-big market table over HTTP on a pool thread and hands the body to
 * MarketTransformer.parseMarketData, which fills its map and records the hash code. The hash code
 * from the last parse is sent back on the next request. failCount counts consecutive responses
 * whose code is -1.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.log.Logger
import com.evtanix.securitylib.util.HexinThreadPool4Lib
import okhttp3.OkHttpClient

object MarketTableRequester {

    private const val MARKET_PATH = "/zxgws/small/big/market"
    /**
     * Reset to 0 by a response with any other code, and written from pool threads.
     */
    var failCount = 0

    private fun fetchMarketTable() {
        try {
            var url = Requester.baseUrl + MARKET_PATH
            if (MarketTransformer.currentHashCode.isNotEmpty()) {
                url += "?hashcode=${MarketTransformer.currentHashCode}"
            }
            val call = OkRequest.get<String>(url)
                    .client(OkHttpClient.Builder().build())
                    .execute()
            if (call != null) {
                if (call.code() == -1) {
                    failCount++
                } else {
                    failCount = 0
                }
                val result = call.body()
                if (result != null) {
                    MarketTransformer.parseMarketData(result)
                    Logger.log("SelfStock http request $MARKET_PATH url: data: $result")
                }
            }
        } catch (e: Exception) {
            Logger.logWithTag("requestMarketTable", e.toString())
        }
    }

    fun requestMarketTableAsync() {
        HexinThreadPool4Lib.getExecutor().execute {
            fetchMarketTable()
        }
    }

}
