/*
 * Holds one decoded stock entry; serial names map JSON keys like stockCode onto shorter property
 * names.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five keys are required when decoding, since no property has a default.
 */
@Serializable
class YDStockInfo(
    @SerialName("stockCode")
    val code: String,
    @SerialName("stockName")
    val name: String,
    @SerialName("marketId")
    val market: String,
    @SerialName("capitalFlow")
    val capitalFlow: Double,
    @SerialName("dzf")
    val upDownRate: String,
)
