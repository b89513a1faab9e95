/*
 * Describes a serialized payload made of a ctime string, an isdraw flag and a list of YDItem
 * entries.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.utils.json.StringBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the three keys is absent.
 */
@Serializable
data class YDDataModel(
    @SerialName("ctime")
    val cTime: String,

    @Serializable(with = StringBooleanSerializer::class)
    @SerialName("isdraw")
    val isDraw: Boolean,

    @SerialName("info")
    val info: List<YDItem>
)
