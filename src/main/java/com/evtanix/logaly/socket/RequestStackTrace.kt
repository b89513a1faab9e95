package com.evtanix.logaly.socket

/**
 * Holds the call stack of one request along with its page ids.
 */
class RequestStackTrace (
    val frameId:Int, //页面id
    val pageId:Int, //组件id
    val instanceId:Int, //实例id
    val requestText:String?, //当前请求名
    val requestAction:Int, //请求id
    val stackTrace:List<StackTraceElement> //堆栈信息
)
