/*
 * Gson model for the entrance data: auction flag, stage and stock items, with false and -1 when
 * keys are absent.
 */
package com.evtanix.android.component.yidong.dpbidyd.model

import com.google.gson.annotations.SerializedName

class EntranceDataBean {
    @SerializedName("isCallAuction")
    var callAuction: Boolean = false

    @SerializedName("stockData")
    var stockData: List<SelfStockBidYDItemBean>? = null

    @SerializedName("callAuctionStage")
    var callAuctionStage: Int = -1
}
