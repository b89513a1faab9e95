/*
 * Forwards JavaScript bridge callbacks and event actions to the router. Each method packs its
 * arguments into a JsBridgeAction, passes it as the "action" parameter and invokes the built route
 * at once. Callbacks go to the actionCallBack route. Both event overloads share the eventAction
 * route and differ only in setting handlerName.
 */
package com.evtanix.logaly.jsbridge

import android.webkit.WebView
import com.evtanix.logaly.router.RouterService

class HxJsBridgeListener: JsBridgeListener {

    override fun onActionCallBack(obj: Any?, originalCallBackId: String?, callBackId: String?) {
       RouterService.Builder().param("action", JsBridgeAction().apply {
            this.originalCallBackId = originalCallBackId
            this.callBackId = callBackId
            this.obj = obj
        }).build("visualization/jsbridge/actionCallBack")()
    }

    override fun onEventAction(
        webView: WebView?,
        actionName: String?,
        callbackId: String?,
        message: String?
    ) {
       RouterService.Builder().param("action", JsBridgeAction().apply {
           this.actionName = actionName ?: ""
           // Only the WebView's class name is recorded, not the instance, and a null WebView
           // leaves webViewName null.
           webViewName = webView?.javaClass?.name
           originalCallBackId = callbackId
           this.message = message
       }).build("visualization/jsbridge/eventAction")()
    }

    override fun onEventAction(
        webView: WebView?,
        actionName: String?,
        callbackId: String?,
        handlerName: String?,
        message: String?
    ) {
        RouterService.Builder().param("action", JsBridgeAction().apply {
            this.actionName = actionName ?: ""
            webViewName = webView?.javaClass?.name
            originalCallBackId = callbackId
            this.message = message
            this.handlerName = handlerName
        }).build("visualization/jsbridge/eventAction")()
    }

}
