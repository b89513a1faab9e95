/*
 * Switches market ids between 73 and 177 for stocks whose codes appear in a list read from
 * GangGuTongConfigure.json. isGgtStock loads that list lazily on first use into the shared
 * ggtStockCodes, and both convert methods change the market only when the code is listed and the
 * current id matches. processBlockStockLists hands each non-null block's stock list to
 * runOnUiThread, which rewrites 73 to 177 on the top activity's UI thread while holding the list's
 * monitor.
 */
package com.evtanix.selfstock.service.v1.utils

import android.text.TextUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.ResourceUtils
import com.evtanix.selfstock.service.data.BanKuaiInfo
import org.json.JSONArray
import org.json.JSONException

/**
 * 港股通股票的市场id转换（73 与 177）
 */
object SelfStockGGTUtil {


    /**
     * Null until the first load; once set it is not reloaded, even if the file was empty or
     * unparsable, so those codes stay unlisted.
     */
    var ggtStockCodes: ArrayList<String>? = null

    const val MARKET_GGT_177 = "177"
    const val MARKET_GGT_73 = "73"

    const val CONFIG_FILE_NAME = "GangGuTongConfigure.json"

    fun processBlockStockLists(paramList: List<BanKuaiInfo?>) {
        for (banKuaiModel in paramList){
            if (banKuaiModel != null) {
                runOnUiThread(banKuaiModel.getStocks())
            }
        }
    }

    fun isGgtStock(stockCode: String?): Boolean {
        if (TextUtils.isEmpty(stockCode)) {
            return false
        }
        if (ggtStockCodes == null) {
            loadGgtStockCodes()
        }
        return ggtStockCodes?.contains(stockCode) ?: false
    }

    fun convertMarket177To73(stockInfo: EQBasicStockInfo) {
        if (isGgtStock(stockInfo.mStockCode)) {
            if (TextUtils.equals(MARKET_GGT_177, stockInfo.mMarket)) {
                stockInfo.mMarket = MARKET_GGT_73
            }
        }
    }

    fun convertMarket73To177(stockInfo: EQBasicStockInfo) {
        if(isGgtStock(stockInfo.mStockCode)) {
            if(TextUtils.equals(MARKET_GGT_73, stockInfo.mMarket)) {
                stockInfo.mMarket = MARKET_GGT_177
            }
        }
    }

    fun runOnUiThread(stockList: List<EQBasicStockInfo>) {
        val process = {
            synchronized(stockList){
                for (stockInfo in stockList){
                    convertMarket73To177(stockInfo)
                }
            }
        }
        val topActivity = ActivityUtils.getTopActivity()
        // With no top activity, or one that is finishing, the conversion is skipped, not deferred.
        if (topActivity?.isFinishing == true) {
            return
        }
        topActivity?.runOnUiThread (process)
    }

    /**
     * Appends to any existing list, so a second call adds duplicates; contains still gives the
     * same answers.
     */
    fun loadGgtStockCodes() {
        if (ggtStockCodes == null) {
            ggtStockCodes = ArrayList()
        }
        val ggtStockCodesJson = ResourceUtils.readFileContent(CONFIG_FILE_NAME)
        if (TextUtils.isEmpty(ggtStockCodesJson)) {
            return
        }
        try {
            val jsonArray = JSONArray(ggtStockCodesJson)
            val len = jsonArray.length()
            if (len > 0) {
                var ggtStockCode: String
                var i = 0
                do {
                    // optString turns non-string elements into text; empty ones are skipped.
                    ggtStockCode = jsonArray.optString(i)
                    if (!TextUtils.isEmpty(ggtStockCode)) {
                        ggtStockCodes?.add(ggtStockCode)
                    }
                    i++
                } while (i < len)
            }
        } catch (ignore: JSONException) {
        }
    }
}
