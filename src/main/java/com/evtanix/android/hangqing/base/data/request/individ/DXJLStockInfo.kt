/*
 * Serializable record for one entry of the dxjl list in DXJLDataModel; it maps the server's
 * lowercase JSON keys onto Kotlin property names.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.utils.json.StringBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so a JSON object missing any key fails decoding;
 * selfcode is read through StringBooleanSerializer rather than the standard Boolean decoder.
 */
@Serializable
class DXJLStockInfo(
    @SerialName("stockcode")
    val code: String,

    @SerialName("stockname")
    val name: String,

    @SerialName("marketcode")
    val market: String,

    @SerialName("time")
    val time: Long,

    @SerialName("dataid")
    val dataId: Int,

    @SerialName("color")
    val dataColor: Int,

    @SerialName("value")
    val value: String,

    @SerialName("selfcode")
    @Serializable(with = StringBooleanSerializer::class)
    val isSelfCode: Boolean
)
