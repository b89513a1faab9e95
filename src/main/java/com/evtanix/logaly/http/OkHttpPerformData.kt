/*
 * Holds the timings and details of one HTTP call, together with durations derived from them. Every
 * timestamp starts at -1, which means the event was not recorded. getCost turns a start and end
 * pair into a duration, or into -1 if either side is missing or the pair is out of order.
 * resultStatus chooses whether the total ends at callEnd or at callFailed. toJson writes only a
 * subset of the fields, and equality depends only on uniqueId and resultStatus.
 */
package com.evtanix.logaly.http

import org.json.JSONObject

data class OkHttpPerformData(
    val uniqueId:String = "",
    var resultStatus : Int = RESULT_NORMAL
) {
    /**
     * 请求是否被取消
     */
    var isCanceled = false

    /**
     * 请求的开始时间
     */
    var callStart = -1L

    /**
     * DNS 开始解析时间
     */
    var dnsStart = -1L

    /**
     * DNS 解析结束时间
     */
    var dnsEnd = -1L

    /**
     * 与目的地建立连接的开始时间
     */
    var connectStart = -1L

    /**
     * 获取 SSL 连接的开始时间
     */
    var secureConnectStart = -1L

    /**
     * 获取 SSL 连接的结束时间
     */
    var secureConnectEnd = -1L

    /**
     * 成功建立连接的结束时间
     */
    var connectEnd = -1L

    /**
     * 建立连接失败的时间
     */
    var connectFailed = -1L

    /**
     * 获取连接对象并对连接进行相应设置成功的时间
     */
    var connectionAcquired = -1L

    /**
     * 释放连接对象成功的时间
     */
    var connectionReleased = -1L

    /**
     * 请求头写入开始时间
     */
    var requestHeadersStart = -1L

    /**
     * 请求头写入结束时间
     */
    var requestHeadersEnd = -1L

    /**
     * 请求体写入开始时间
     */
    var requestBodyStart = -1L

    /**
     * 请求体写入结束时间
     */
    var requestBodyEnd = -1L

    /**
     * 响应头读取开始时间
     */
    var responseHeadersStart = -1L

    /**
     * 响应头读取结束时间
     */
    var responseHeadersEnd = -1L

    /**
     * 响应体读取开始时间
     */
    var responseBodyStart = -1L

    /**
     * 响应体读取结束时间
     */
    var responseBodyEnd = -1L

    /**
     * 请求结束时间（拿到响应结果的时间）
     */
    var callEnd = -1L

    /**
     * 请求异常的时间
     */
    var callFailed = -1L

    /**
     * 请求的 url
     */
    var url = ""

    /**
     * 域名
     */
    var domainName = ""

    /**
     * 域名解析IP地址
     */
    var hostAddress = ""

    /**
     * 网络通信的地址
     */
    var inetSocketAddress = ""

    /**
     * 已解析的 InetAddresses 组成的列表
     */
    var inetAddressList = ""

    /**
     * HTTP 响应的状态码
     */
    var httpStateCode = -1


    /**
     * 请求体的大小
     */
    var requestBodySize = -1L

    /**
     * 响应体的大小
     */
    var responseBodySize = -1L

    /**
     * 错误信息
     */
    var errorInfo = ""


    /**
     * traceId is not written by toJson and takes no part in equality.
     */
    var traceId: String = ""

    /**
     * The RESULT values are the states that resultStatus can take. TIME_NORMAL, HTTP_NORMAL,
     * SIZE_NORMAL and DEFAULT_STRING match the unset defaults of the fields.
     */
    companion object {
        const val RESULT_NORMAL = 1
        const val RESULT_SUCCESS = 2
        const val RESULT_ERROR = 3

        const val TIME_NORMAL = -1L
        const val HTTP_NORMAL = -1

        const val DEFAULT_STRING = ""
        const val SIZE_NORMAL = -1L
    }


    /**
     * DNS 解析的总耗时
     */
    fun getDnsCostTime(): Long {
        return getCost(dnsStart, dnsEnd)
    }

    /**
     * SSL 握手的耗时
     */
    fun getSSLCostTime(): Long {
        return getCost(secureConnectStart, secureConnectEnd)
    }

    /**
     * 获取连接开始到连接结束的时间
     */
    fun getConnectCostTime(): Long {
        return getCost(connectStart, connectEnd)
    }

    /**
     * Everything is nested under "performData". Of the raw timestamps, only callStart, dnsEnd,
     * connectFailed, callEnd and callFailed are included, and url, sizes and traceId are left out.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        val performJson = JSONObject()
        performJson.put("uniqueId", uniqueId)
        performJson.put("resultStatus", resultStatus)
        performJson.put("callStart", callStart)
        performJson.put("dnsEnd",dnsEnd)
        performJson.put("connectFailed",connectFailed)
        performJson.put("callEnd", callEnd)
        performJson.put("callFailed", callFailed)
        performJson.put("totalTime", getTotalTimings())
        performJson.put("dnsTime", getDnsCostTime())
        performJson.put("sslTime", getSSLCostTime())
        performJson.put("connectTime", getConnectCostTime())
        performJson.put("dataTransferTime", getDataTransferCostTime())
        performJson.put("errorInfo", errorInfo)
        performJson.put("isCanceled", isCanceled)
        json.put("performData", performJson)
        return json
    }

    /**
     * This replaces the data class's generated toString, so only these four values appear.
     */
    override fun toString(): String {
        return "callStart:$callStart,callEnd:$callEnd,callFailed:$callFailed,url:$url"
    }

    /**
     * HTTP 总耗时 = callEnd（失败时为 callFailed） - callStart
     */
    fun getTotalTimings(): Long {
        // A call still in RESULT_NORMAL has no total and gives -1. For example, callStart 100 and
        // callEnd 350 with RESULT_SUCCESS give 250. RESULT_ERROR measures up to callFailed
        // instead.
        return if (resultStatus == RESULT_NORMAL) {
            TIME_NORMAL
        } else if (resultStatus == RESULT_SUCCESS) {
            getCost(callStart, callEnd)
        } else if (resultStatus == RESULT_ERROR) {
            getCost(callStart, callFailed)
        } else {
            -1
        }
    }

    /**
     * 获取数据传输耗时 = responseBodyEnd - requestHeadersStart
     */
    fun getDataTransferCostTime(): Long {
        // Each end falls back when it is unset. For example, requestHeadersStart -1 with
        // requestBodyStart 200, and responseBodyEnd -1 with responseHeadersEnd 500, give 300.
        val startTime = if (requestHeadersStart <= TIME_NORMAL) requestBodyStart else requestHeadersStart
        val endTime = if (responseBodyEnd <= TIME_NORMAL) responseHeadersEnd else responseBodyEnd
        return getCost(startTime, endTime)
    }


    /**
     * Both values must be above -1 and end must not precede start. For example, 500 and 400 give
     * -1, while 0 and 0 give 0.
     */
    private fun getCost(start: Long, end: Long): Long {
        return if (end >= start && end > -1 && start > -1) {
            end - start
        } else {
            -1
        }
    }

    /**
     * 比较两个OkHttpPerformData是否相同
     */
    override fun equals(other: Any?): Boolean {
        // Two records with the same uniqueId and resultStatus compare equal even when all their
        // timings differ.
        if (this === other) return true
        if (other !is OkHttpPerformData) return false
        if (uniqueId != other.uniqueId) return false
        if (resultStatus != other.resultStatus) {
            return false
        }
        return true
    }

    /**
     * 生成hashcode
     */
    override fun hashCode(): Int {
        // Built from the same two fields as equals, so equal records always hash alike.
        var result = uniqueId.hashCode()
        result = 31 * result + resultStatus.hashCode()
        return result
    }

}
