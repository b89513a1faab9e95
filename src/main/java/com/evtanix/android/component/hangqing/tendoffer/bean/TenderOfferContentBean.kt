package com.evtanix.android.component.hangqing.tendoffer.bean

import com.google.gson.annotations.SerializedName

/**
 * Describe:要约收购bean
 */
data class TenderOfferContentBean(
    /**标的代码**/
    @SerializedName("stock_code")
    val stockCode: String?,
    /**标的名称**/
    @SerializedName("stock_name")
    val stockName: String?,
    /**收购人代码**/
    @SerializedName("purchase_code")
    val purchaseCode: String?,
    /**收购人名称**/
    @SerializedName("purchase_name")
    val purchaseName: String?,
    /**报告书代码**/
    @SerializedName("report_code")
    val reportCode: String?,
    /**要约价格**/
    @SerializedName("offeringprice")
    val offeringPrice: String?,
    /**要约开始日期**/
    @SerializedName("begindate")
    val beginDate: String?
)
