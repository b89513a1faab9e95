/*
 * Decides whether disclosure flags apply. A global property switch must be on, the period must be
 * 5, the stock must be in a supported market, and a user switch stored in preferences must be on.
 */
package com.evtanix.android.component.curve.klinedisclosure

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.StockMarketUtils
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.lib.utils.SPUtils
import kotlin.jvm.JvmStatic

object KlineDisclosureUtil {

    @JvmStatic
    fun isDisclosureEnabled(period: Int, stockInfo: EQBasicStockInfo?): Boolean {
        // The checks short-circuit left to right, so preferences are read only when the period and
        // the market both pass.
        return if (HqCorePropertyUtils.getProperty().klineDisclosureEnabled) {
            (period == 5) && isSupportedMarket(stockInfo) && isDisclosureSwitchOn()
        } else {
            false
        }
    }

    /**
     * A null stock gives false. Otherwise any one of the four market or stock checks is enough.
     */
    fun isSupportedMarket(stockInfo: EQBasicStockInfo?): Boolean {
        return if (stockInfo == null) {
            return false
        } else {
            StockMarketUtils.isMarket17(stockInfo.mMarket)
                    || StockMarketUtils.isMarket33(stockInfo.mMarket)
                    || StockMarketUtils.isKcbStock(stockInfo)
                    || StockMarketUtils.isCybStock(stockInfo)
        }
    }

    fun isDisclosureSwitchOn(): Boolean {
        // Defaults to true when never stored. It uses the same preference file as the guide
        // counter but a different key.
        return SPUtils.getInstance("sp_name_kline_disclosure").getBoolean("sp_key_kline_disclosure", true)
    }

}
