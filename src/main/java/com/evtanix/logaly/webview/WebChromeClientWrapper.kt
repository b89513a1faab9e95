/*
 * Wraps a host WebChromeClient so it can be installed on a WebView in its place. Each callback
 * overridden here calls the same method on originClient with the same arguments and returns its
 * result unchanged, so page behavior stays as the host defined it. The one addition is in
 * onConsoleMessage(ConsoleMessage), which logs the message text through Logaly before forwarding.
 * The wrapper keeps no state of its own beyond the two constructor references.
 */
package com.evtanix.logaly.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import com.evtanix.logaly.Logaly

/**
 * 捕获WebChromeClient 的输出信息
 * 回调WebChromeClient 方法
 */
internal class WebChromeClientWrapper(
    private val originClient: WebChromeClient,
    private val monitor: WebMonitor
) : WebChromeClient() {
    override fun getDefaultVideoPoster(): Bitmap? {
        return originClient.defaultVideoPoster
    }

    override fun getVideoLoadingProgressView(): View? {
        return originClient.videoLoadingProgressView
    }

    /**
     * The history callback is passed straight through, so the origin still has to invoke it.
     */
    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        originClient.getVisitedHistory(callback)
    }

    override fun onCloseWindow(window: WebView?) {
        originClient.onCloseWindow(window)
    }

    /**
     * Logging comes first so the text is recorded whatever the origin does. A null ConsoleMessage
     * passes null as the text, and the origin's Boolean still decides whether WebView treats the
     * message as handled.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Logaly.d("webView", consoleMessage?.message())
        return originClient.onConsoleMessage(consoleMessage)
    }

    /**
     * The origin's answer is returned as is: true tells WebView a new window is coming, and the
     * origin then owns sending resultMsg.
     */
    override fun onCreateWindow(
        view: WebView?, isDialog: Boolean,
        isUserGesture: Boolean, resultMsg: Message?
    ): Boolean {
        return originClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        originClient.onExceededDatabaseQuota(
            url, databaseIdentifier, quota,
            estimatedDatabaseSize, totalQuota, quotaUpdater
        )
    }

    override fun onGeolocationPermissionsHidePrompt() {
        originClient.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        originClient.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        originClient.onHideCustomView()
    }

    /**
     * The JS dialog callbacks pass the origin's Boolean back unchanged. When it is true, the
     * origin must confirm or cancel the JsResult itself, or the page script stays blocked.
     */
    override fun onJsAlert(
        view: WebView?, url: String?, message: String?,
        result: JsResult?
    ): Boolean {
        return originClient.onJsAlert(view, url, message, result)
    }

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return originClient.onJsBeforeUnload(view, url, message, result)
    }

    override fun onJsConfirm(
        view: WebView?, url: String?, message: String?,
        result: JsResult?
    ): Boolean {
        return originClient.onJsConfirm(view, url, message, result)
    }

    override fun onJsPrompt(
        view: WebView?, url: String?, message: String?,
        defaultValue: String?, result: JsPromptResult?
    ): Boolean {
        return originClient.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onJsTimeout(): Boolean {
        return originClient.onJsTimeout()
    }

    /**
     * Permission requests go to the origin, which must grant or deny them.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        originClient.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        originClient.onPermissionRequestCanceled(request)
    }

    /**
     * Progress is only forwarded; nothing is measured here.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        originClient.onProgressChanged(view, newProgress)
    }

    override fun onReachedMaxAppCacheSize(
        requiredStorage: Long, quota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        originClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        originClient.onReceivedIcon(view, icon)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        originClient.onReceivedTitle(view, title)
    }

    override fun onReceivedTouchIconUrl(
        view: WebView?, url: String?, precomposed: Boolean) {
        originClient.onReceivedTouchIconUrl(view, url, precomposed)
    }

    override fun onRequestFocus(view: WebView?) {
        originClient.onRequestFocus(view)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        originClient.onShowCustomView(view, callback)
    }

    /**
     * A true result obliges the origin to invoke filePathCallback, with null if the user cancels.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return originClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    /**
     * Each overload forwards to the matching overload on the origin, so whichever one the origin
     * overrides still applies.
     */
    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: CustomViewCallback?
    ) {
        originClient.onShowCustomView(view, requestedOrientation, callback)
    }

    /**
     * This older overload forwards without logging; only the ConsoleMessage form above writes to
     * Logaly.
     */
    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        originClient.onConsoleMessage(message, lineNumber, sourceID)
    }

}
