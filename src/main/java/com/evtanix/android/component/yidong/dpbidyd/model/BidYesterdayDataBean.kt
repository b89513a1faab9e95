/*
 * Gson model of one stock row and the parent of BidPotentialBean. isSelected and sortOrder are
 * filled by BidSelectionDataBean.filterValid.
 */
package com.evtanix.android.component.yidong.dpbidyd.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

open class BidYesterdayDataBean {

    @SerializedName("stockCode")
    var stockCode: String? = null

    @SerializedName("stockName")
    var stockName: String? = null

    @SerializedName("market")
    var market: String? = null

    @SerializedName("callAuctionRise")
    var callAuctionRise: String? = null

    @SerializedName("hotRange")
    var hotRange: Int = 0

    @SerializedName("limitUpReason")
    var limitUpReason: String? = null

    var isSelected: Boolean = false

    var sortOrder: Int = -1

    /**
     * TextUtils.isEmpty treats null and "" alike, so a row needs a non-empty name, code and
     * market. A string of spaces still passes.
     */
    open fun isValid(): Boolean {
        return !TextUtils.isEmpty(stockName)
                && !TextUtils.isEmpty(stockCode)
                && !TextUtils.isEmpty(market)
    }
}
