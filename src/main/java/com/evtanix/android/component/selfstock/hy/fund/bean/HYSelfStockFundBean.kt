package com.evtanix.android.component.selfstock.hy.fund.bean

import com.google.gson.annotations.SerializedName

/**
 * 基金数据实体类
 */
data class HYSelfStockFundBean(
    @SerializedName("fundCode")
    val fundCode: String? = null,
    @SerializedName("lastNav")
    val lastNav: String? = null,
    @SerializedName("percent")
    val percent: String? = null,
    @SerializedName("navDate")
    val navDate: String? = null,
    @SerializedName("fundName")
    val fundName: String? = null
)
