package com.evtanix.hq.bjs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys match the convert tab ids; a missing key decodes as an empty list.
 */
@Serializable
data class ConvertData(
    @SerialName("convert_report")
    val convertReport: List<ListData> = listOf(),
    @SerialName("convert_ready")
    val convertReady: List<ListData> = listOf()
)
