/*
 * Holds a stock's related-ETF info, read from JSON through Gson's SerializedName keys, with false
 * and empty-string defaults. isValid() needs hasEtf plus a non-empty name, code and market, which
 * genStockInfo() and the data request rely on. isDataToday() compares date with
 * DateUtil.getTodayCompact() by string equality, so both must share one format.
 */
package com.evtanix.hq.uicomponent.fenshi.etfrelated

import com.google.gson.annotations.SerializedName
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.utils.DateUtil

class RelatedEtfModel (@SerializedName("has_etf") var hasEtf : Boolean = false,
                       @SerializedName("etf_name")var etfName : String = "",
                       @SerializedName("etf_code")var etfCode : String = "",
                       @SerializedName("etf_market") var etfMarket :String = "",
                       @SerializedName("track_rate") var trackRate : String = "",
                       @SerializedName("date") var date : String = "",
                      ) {

    fun genStockInfo() = EQBasicStockInfo(etfName,etfCode,etfMarket)

    fun isDataToday() = DateUtil.getTodayCompact() == date

    fun isValid () = hasEtf && etfName.isNotEmpty() && etfCode.isNotEmpty() && etfMarket.isNotEmpty()

    override fun toString(): String {
        return "RelatedEtfModel(hasEtf=$hasEtf, etfName=$etfName, etfCode=$etfCode, etfMarket=$etfMarket, trackRate=$trackRate)"
    }
}
