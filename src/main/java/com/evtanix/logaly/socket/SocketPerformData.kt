/*
 * Mutable record of one socket request's timing, endpoint, page ids, error and response data.
 * Defaults are 0, -1, false or empty until each field is set.
 */
package com.evtanix.logaly.socket

import java.util.LinkedHashMap

class SocketPerformData {


    var code = 0
    var connectSessionId = ""
    var connectionType = 0
    var traceId = ""
    var startTime =0L
    var endTime = 0L
    var ip = ""
    var port = ""
    var serverName = ""
    var type = -1
    var connectionTypeName = ""
    var pageId = -1
    var frameId = -1
    var instanceId = -1
    var packageid = -1
    var errorCode = -1
    var errorInfo = ""
    var responseType = ""
    /**
     * Default maps are empty LinkedHashMaps, so entries iterate in insertion order.
     */
    var responseData:Map<String,Any?> = LinkedHashMap()

    var summary = ""
    /**
     * 是否重发
     */
    var isRepeat = false
    /**
     * 重发次数
     */
    var repeatCount = 0
    var requestText = ""
    /**
     * 是否加密
     */
    var isEncrypt = false
    var params: Map<String, String> = LinkedHashMap<String,String>()

}
