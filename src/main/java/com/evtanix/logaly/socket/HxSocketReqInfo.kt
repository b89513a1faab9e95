/*
 * Carries one parsed socket request: its ids, protocol, encryption flags, raw body, params, server
 * and handshake info, and the per-page request list used to find a trace id.
 */
package com.evtanix.logaly.socket

import com.evtanix.logaly.ServerInfo

 class HxSocketReqInfo {
    var type = 0
    var pageId = -1
    var frameId = -1
    var instanceId = -2
    //业务类型
    var specialRequest:SpecialRequest? = null

    //请求 requestId
    var packageId = -1

    //请求action
    var protocolId = ""
    var requestText = ""
    //请求name
    var requestName = ""
    var connectSessionId = ""
    //连接通道
    var connectionSeq = 0
    var isEncrypt = false
    var isBase64Encode = false

    //请求参数
    var param:Map<String,Any>? = null

    //请求时原始数据
    var requestBody:ByteArray? = null

    //服务器信息
    var serverInfo: ServerInfo? = null
    //携带页面信息的请求列表
    var  requestStructs: List<RequestStruct> = ArrayList()

    //握手状态
    var handshake:HxHandshake? = null
    /**
     * With exactly one struct, its traceId is returned whatever the ids are. Otherwise the first
     * struct matching all three ids wins. No match, an empty list or a null traceId gives an empty
     * string.
     */
    fun getTraceId(frameId:Int,pageId:Int,instanceId:Int): String {
        if (requestStructs.size == 1){
            return requestStructs[0].traceId?:""
        } else{
            requestStructs.forEach {
                if (it.frameId == frameId && it.pageId == pageId && it.instanceId == instanceId){
                    return it.traceId?:""
                }
            }
            return ""
        }
    }

}
