package com.evtanix.logaly.socket

//携带页面信息的请求结构体
class RequestStruct(
    //页面顺序
    var frameId: Int,
    //组件顺序
    var pageId: Int,
    //实例id
    var instanceId: Int,
    //组件名
    var requestText: String?,
    //链路id
    var traceId: String?
)
