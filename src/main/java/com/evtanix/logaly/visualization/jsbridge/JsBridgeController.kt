/*
 * A global relay that passes JsBridge actions to a single registered listener. Events are dropped
 * while none is registered.
 */
package com.evtanix.logaly.visualization.jsbridge

/**
 * JSBridge请求的控制类
 */
object JsBridgeController {

    /**
     * Only one listener is held at a time, so assigning a new one replaces the previous one.
     */
    var jsBridgeListener : OnJsBridgeListener? = null

    fun onEventAction(action : JsBridgeAction) {
        jsBridgeListener?.onEventAction(action)
    }

    /**
     * 调用的操作回调
     */
    fun onActionCallBack(action : JsBridgeAction) {
        jsBridgeListener?.onActionCallBack(action)
    }

}
