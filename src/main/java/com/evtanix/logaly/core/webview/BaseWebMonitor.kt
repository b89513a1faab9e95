/*
 * Contract for swapping WebView clients for monitored versions and for adding or removing
 * attach-state listeners on a view.
 */
package com.evtanix.logaly.core.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

interface BaseWebMonitor {

    fun monitoredWebViewClient(client: WebViewClient): WebViewClient

    fun monitoredWebChromeClient(client: WebChromeClient): WebChromeClient

    fun addAttachStateListener(view: View?)

    fun removeOnAttachStateChangeListener(view: View?)
}
