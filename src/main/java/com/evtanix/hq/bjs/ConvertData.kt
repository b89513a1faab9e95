/*
 * Maps the convert_report and convert_ready JSON arrays to lists, each empty when its key is
 * absent, and exposes them again as reportData and readyData.
 */
package com.evtanix.hq.bjs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConvertData(
    @SerialName("convert_report")
    val convertReport: List<ListData> = listOf(),
    @SerialName("convert_ready")
    val convertReady: List<ListData> = listOf()
) {
    /** 同 convertReport，供 toBjsBean 按 ipo 相同的名字读取 */
    val reportData: List<ListData> get() = convertReport

    /** 同 convertReady */
    val readyData: List<ListData> get() = convertReady
}
