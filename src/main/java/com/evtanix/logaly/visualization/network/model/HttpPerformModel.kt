/*
 * Timing marks and phase durations for one HTTP call; every time field starts at TIME_NORMAL (-1),
 * meaning not recorded.
 */
package com.evtanix.logaly.visualization.network.model

public data class HttpPerformModel(
        val uniqueId: String = "",
        var resultStatus: Int = RESULT_NORMAL
) {
    companion object {
        const val RESULT_NORMAL = 1
        const val RESULT_ERROR = 3

        const val TIME_NORMAL: Long = -1
    }

    var callStart: Long = TIME_NORMAL
    var dnsEnd: Long = TIME_NORMAL
    var connectFailed: Long = TIME_NORMAL
    var callEnd: Long = TIME_NORMAL
    var callFailed: Long = TIME_NORMAL
    var isCanceled: Boolean = false

    var totalTime: Long = TIME_NORMAL
    var dnsTime: Long = TIME_NORMAL
    var sslTime: Long = TIME_NORMAL
    var connectTime: Long = TIME_NORMAL
    var dataTransferTime: Long = TIME_NORMAL

    var errorInfo: String = ""

    /**
     * Rebuilt on each read: Total is always present, and other phases appear only when positive.
     * For example, sslTime 30 and dnsTime -1 give Total and Ssl.
     */
    val costTimeList: Map<String, Long>
        get() = mutableMapOf(
                "Total" to totalTime
        ).apply {
            if (dnsTime > 0) put("Dns", dnsTime)
            if (sslTime > 0) put("Ssl", sslTime)
            if (connectTime > 0) put("Connect", connectTime)
            if (dataTransferTime > 0) put("Data transfer", dataTransferTime)
        }

    /**
     * Null unless the result is an error. Checks run in order, so an unset dnsEnd reports dns fail
     * even if connectFailed is also set.
     */
    val requestStatus: String?
        get() = when {
            resultStatus == RESULT_ERROR -> when {
                dnsEnd == TIME_NORMAL -> "dns fail"
                connectFailed > 0L -> "connect fail"
                isCanceled -> "canceled"
                else -> null
            }
            else -> null
        }
}
