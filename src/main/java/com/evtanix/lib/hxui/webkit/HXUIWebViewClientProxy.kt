package com.evtanix.lib.hxui.webkit

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

/**
 * 功能：界面库WebViewClient代理类
 */
interface HXUIWebViewClientProxy {
    /**
     * SSL 证书出错时调用，用于代理 WebViewClient.onReceivedSslError 的处理
     *
     * @param view    回调的 WebView 对象
     * @param handler 收到 SSL 错误时的处理对象
     * @param error   SSL 错误对象
     * @return 返回true已处理。返回false未处理。
     */
    fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ): Boolean {
        // The default returns false, meaning not handled. Implementations that deal with the error
        // themselves return true.
        return false
    }
}
