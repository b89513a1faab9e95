package com.evtanix.hq.uicomponent.etf.marketdiagram.bean

import com.google.gson.annotations.SerializedName

/**
 * A股涨跌动量
 */
class RiseFallStatist {

    /**
     * 今日涨
     */
    @SerializedName("jrsz")
    var todayRiseCount: Int = 0

    /**
     * 今日跌
     */
    @SerializedName("jrxd")
    var todayFallCount: Int = 0

    /**
     * 今日上涨家数变化
     */
    @SerializedName("diff_sz")
    var todayRiseDiff: Int = 0

    /**
     * 今日下跌家数变化
     */
    @SerializedName("diff_xd")
    var todayFallDiff: Int = 0

    /**
     * 成交额变化
     */
    @SerializedName("diff_totalmoney")
    var diffTotalMoney: Double = 0.0

    /**
     * 今日成交额
     */
    @SerializedName("jrmoney")
    var jrmoney: Double = 0.0
}
