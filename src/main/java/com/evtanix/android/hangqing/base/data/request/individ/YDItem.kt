/*
 * Describes one entry of YDDataModel.info, mapping JSON keys onto fields, with isdraw read through
 * StringBooleanSerializer and stocklist decoded as nested YDStockInfo objects.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.utils.json.StringBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike YDDataModel this is not a data class, so instances compare by identity and have no
 * generated copy.
 */
@Serializable
class YDItem(
    @SerialName("id")
    val id: String,

    @SerialName("bkname")
    val bkName: String,

    @SerialName("title")
    val title: String,

    @Serializable(with = StringBooleanSerializer::class)
    @SerialName("isdraw")
    val isDraw: Boolean,

    @SerialName("newsurl")
    val newsUrl: String,

    @SerialName("time")
    val time: String,

    @SerialName("seq")
    val seq: String,

    @SerialName("stocklist")
    val stockList: List<YDStockInfo>
)
