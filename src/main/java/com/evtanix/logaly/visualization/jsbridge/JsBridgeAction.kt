package com.evtanix.logaly.visualization.jsbridge

/**
 * JsBridge的调用
 */
class JsBridgeAction {

    /**
     * 调用方法名
     */
    var actionName: String = ""

    /**
     * 是否是选中状态
     */
    var isSelect: Boolean = false

    /**
     * 调用WebView名称
     */
    var webViewName: String? = null

    /**
     * 调用参数
     */
    var obj: Any? = null

    /**
     * 调用的回调id
     */
    var callBackId: String? = null

    /**
     * 原生层回调的id
     */
    var originalCallBackId: String? = null

    /**
     * js调用给的消息
     */
    var message: String? = null

    /**
     * js调用的原生分类
     */
    var handlerName: String? = null
}
