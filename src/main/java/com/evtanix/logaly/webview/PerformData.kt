/*
 * Holds the measurements gathered for one WebView page, keyed by the three constructor values.
 * Because it is a data class, only those three values take part in equals, hashCode and copy, so
 * the fields in the body are neither compared nor carried into a copy.
 */
package com.evtanix.logaly.webview

import org.json.JSONObject

/**
 * 单个WebView 数据收集
 */
data class PerformData constructor(val attachElapsedTime: Long,
                                   val traceId: String,
                                   val pushPerformance: Boolean)  {
    var isWhiteScreen: Boolean = false
    var hasFinished: Boolean = false

    var performanceResult: String = ""
    var entriesResult: String = ""
    var whiteScreenRate = 0F
    var hasBeenmodified = false
    var userAgent: String = ""
    var url: String = ""
    var currentUrl: String? = ""
    var costTime: Long = 0
    var errorCode: Int = 0
    var dns: String = ""

    var errorMsg: MutableList<String> = mutableListOf()
    var extData: JSONObject = JSONObject()
    var resultCount: Int = 0
    var requestHeader: String? = null
    var startTime: Long = 0
    var lastPerfCheck: Long = 0

    var pushLoadCount: Boolean = false

    /**
     * Reports only the white-screen flag and each error message on its own line; every other
     * collected field is left out.
     */
    override fun toString(): String {
        var sb = StringBuilder()
        sb.append("isWhiteScreen:").append(isWhiteScreen.toString()).append("; errorMsg:")
        errorMsg.forEach {msg ->
            sb.append("\n").append(msg)
        }
        return sb.toString()
    }
}
