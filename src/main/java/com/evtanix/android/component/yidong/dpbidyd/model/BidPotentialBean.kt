package com.evtanix.android.component.yidong.dpbidyd.model

import com.google.gson.annotations.SerializedName
import com.evtanix.lib.utils.RegexUtils

class BidPotentialBean : BidYesterdayDataBean() {
    @SerializedName("jlzzl")
    var jlzzl: Float? = null

    @SerializedName("zrztfcb")
    var zrztfcb: Float? = null

    @SerializedName("closeRise")
    var closeRise: Float? = null

    var label: String? = null

    /** The auction rise as a number, for the rise column; null when callAuctionRise is not numeric. */
    val rise: Float?
        get() = callAuctionRise?.toFloatOrNull()

    /** The heat rank shown as "NO.n"; 0 means unranked. */
    val rank: Int
        get() = hotRange

    /** The tag column text: the limit-up reason. */
    val tag: String?
        get() = limitUpReason

    /**
     * Besides the base name, code and market check, jlzzl and zrztfcb must be present and their
     * string forms must pass RegexUtils.isNumber.
     */
    override fun isValid(): Boolean {
        return super.isValid()
                && jlzzl != null && RegexUtils.isNumber(jlzzl.toString())
                && zrztfcb != null && RegexUtils.isNumber(zrztfcb.toString())
    }
}
