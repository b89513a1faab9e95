/*
 * Gson container for the auction history response: statistics, plates, hot stocks and limit-up
 * stocks. Each list is left null when its key is missing.
 */
package com.evtanix.android.component.yidong.dpbidyd.model

import com.google.gson.annotations.SerializedName

class BidHistoryDataBean {
    @SerializedName("callAuctionStatistics")
    var statistics: List<BidChartDataBean>? = null

    @SerializedName("callAuctionPlate")
    var plates: List<BidYDBanKuaiBean>? = null

    @SerializedName("callAuctionHotStock")
    var hotStocks: List<BidPotentialBean>? = null

    @SerializedName("callAuctionLimitUpStock")
    var limitUpStocks: List<BidYesterdayDataBean>? = null
}
