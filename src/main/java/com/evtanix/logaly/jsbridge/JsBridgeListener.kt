/*
 * Declares the callbacks a JavaScript bridge reports: action results, plus two event overloads
 * where the longer one adds a handler name.
 */
package com.evtanix.logaly.jsbridge

import android.webkit.WebView

/**
 * JSBirdge监听接口
 */
interface JsBridgeListener {

    fun onActionCallBack(obj:Any?,originalCallBackId: String?,callBackId:String?)
    fun onEventAction(webView: WebView?, actionName: String?, callbackId: String?, message: String?)
    fun onEventAction(webView: WebView?, actionName: String?, callbackId: String?, handlerName: String?, message: String?)

}
