/*
 * Turns WebView load events into request and response records for NetworkManager. onWebLoad adds a
 * WebRequest for a non-empty url. onWebReceive sends a WebResponse whose id is computed from the
 * url alone.
 */
package com.evtanix.logaly.webview

import android.os.Build
import com.evtanix.logaly.network.NetworkManager
import com.evtanix.logaly.network.request.WebRequest
import com.evtanix.logaly.network.response.WebResponse

/**
 * WebView 请求统计
 */
object WebViewManager {

    fun onWebLoad(url: String?) {
        if (url.isNullOrEmpty()) return
        
        val webRequest = WebRequest().apply {
            this.url = url
            generateUniqueId()
        }
        NetworkManager.addRequest(webRequest)
    }

    fun onWebReceive(url: String?, code: Int?, message: String? = null) {
        if (url.isNullOrBlank()) return

        // bodyType is the message's class name, or "null" when there is no message. For a String,
        // both branches give the same text.
        val typeName = if (message != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                message.javaClass.typeName
            } else {
                message.javaClass.name
            }
        } else {
            "null"
        }
        val webResponse = WebResponse().apply {
            this.uniqueId = WebRequest.generateUniqueId(url)
            // A null code is stored as -1.
            this.code = code ?: -1
            this.bodyType = typeName
            this.body = message
        }
        NetworkManager.requestReceive(webResponse)
    }
}
