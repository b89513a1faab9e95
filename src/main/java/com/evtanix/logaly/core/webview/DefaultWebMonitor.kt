/*
 * No-op BaseWebMonitor whose client methods return the given client unchanged and whose listener
 * methods do nothing.
 */
package com.evtanix.logaly.core.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

internal class DefaultWebMonitor : BaseWebMonitor {

    override fun monitoredWebViewClient(client: WebViewClient): WebViewClient {
        return client
    }

    override fun monitoredWebChromeClient(client: WebChromeClient): WebChromeClient {
        return client
    }

    /**
     * Accepts a null view and ignores it.
     */
    override fun addAttachStateListener(view: View?) {}

    override fun removeOnAttachStateChangeListener(view: View?) {}
}
