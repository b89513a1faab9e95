/*
 * Wraps an existing WebViewClient and forwards each overridden callback to it, adding load
 * statistics and error reports on top. Page starts and finished loads go to WebViewManager as
 * request and response records. The first start and one finish also post timing values to the
 * WebMonitor, using startTime and isOnPageFinished, which persist for this instance across every
 * page it sees. Main-frame HTTP errors, load errors, render process loss and URL overrides are
 * reported to the monitor. The wrapped client's return values are passed back unchanged.
 */
package com.evtanix.logaly.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient 的包装类
 *  [WebMonitor]
 */
class WebViewClientWrapper internal constructor(
    private val originClient: WebViewClient,
    private val monitor: WebMonitor,
) : WebViewClient() {

    /**
     * 页面加载耗时记录
     */
    private var startTime = 0L
    /**
     * Latch set after the first onPageFinished. Once it is true, this wrapper posts no further
     * load time.
     */
    private var isOnPageFinished = false

    /**
     * HTTP ERROR 消息生成
     */
    private fun generateMsg(request: WebResourceRequest?, errorResponse: WebResourceResponse? = null): String {
        // A missing response gives status 0, which drops the status part. For example, a 404
        // yields "url:<url>|status:404", while no response yields only "url:<url>".
        val statusCode = errorResponse?.statusCode ?: 0
        val url = request?.url?.toString()
        return when (statusCode) {
            0 -> "url:$url"
            else -> "url:$url|status:$statusCode"
        }
    }

//-----------------------------以下为 [WebViewClient] 代理事件-------------------------------------

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) =
        originClient.doUpdateVisitedHistory(view, url, isReload)

    /**
     * Equality and hash follow the wrapped client, so the wrapper compares equal to itself and to
     * whatever that client equals.
     */
    override fun equals(other: Any?) = this === other || originClient.equals(other)

    override fun hashCode() = originClient.hashCode()

    override fun onFormResubmission(view: WebView?, dontResend: Message, resend: Message?) =
        originClient.onFormResubmission(view, dontResend, resend)

    override fun onLoadResource(view: WebView?, url: String?) =
        originClient.onLoadResource(view, url)

    /**
     * onPageStarted 在 url 开始加载时触发
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        originClient.onPageStarted(view, url, favicon)
        //WebView 请求统计
        WebViewManager.onWebLoad(url)

        // Only the first start is timed. startTime is never cleared, so later navigations in this
        // wrapper neither reset it nor post again.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
            // The value 0 marks the start. view.post queues the task on the UI thread, so it runs
            // after this callback returns.
            view?.post { monitor.postPerformTask(view, 0) }
        }
    }

    /**
     * page加载完成，API >= 23
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) =
        originClient.onPageCommitVisible(view, url)

    /**
     * url加载完成之后触发,注意，此时可能有的资源未加载完全
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        originClient.onPageFinished(view, url)
        //WebView 请求统计
        if (view?.progress ?: 0 >= 100) {
            // A finished page counts as a 200 response only when progress reached 100. A null view
            // is treated as progress 0 and reports nothing.
            WebViewManager.onWebReceive(url, 200)
        }
        // Load time is posted once, only after a recorded start and with progress of at least 10.
        // For example, a start at 1000 ms and a finish at 1850 ms posts 850. A spend of 0 or less
        // is raised to 1, so it never equals the 0 sent at start.
        if (!isOnPageFinished && startTime != 0L && view != null && view.progress >= 10) {
            val spend = System.currentTimeMillis() - startTime
            monitor.postPerformTask(view, if (spend <= 0) 1 else spend)
        }
        // This is set even when no time was posted, so a finish below progress 10 also stops any
        // later report.
        isOnPageFinished = true
    }
  
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest) =
        originClient.onReceivedClientCertRequest(view, request)

    /**
     * 页面加载错误信息回调
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        //请求失败统计
        WebViewManager.onWebReceive(failingUrl, errorCode, description)

        originClient.onReceivedError(view, errorCode, description, failingUrl)

        view?.let {
            // This overload makes no main-frame check, so every call with a view is reported. For
            // example, code -2 gives "code:-2|desc:<description>|url:<url>".
            val info = "code:$errorCode|desc:$description|url:$failingUrl"
            monitor.postClientError(
                view = view,
                errorType = "white_screen_error",
                code = errorCode,
                msg = info
            )
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler, host: String?, realm: String?) =
        originClient.onReceivedHttpAuthRequest(view, handler, host, realm)

    /**
     *  主页面收到 HTTP 错误时上报
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        // Only main-frame errors with a view are reported, with code 0 when there is no response.
        // The wrapped client is called afterwards in every case.
        request?.apply {
            if (isForMainFrame) {
                view?.let {
                    val msg = generateMsg(request, errorResponse)
                    monitor.postClientError(
                        view = it,
                        errorType = "http_error",
                        code = errorResponse?.statusCode ?: 0,
                        msg = msg,
                        request = request
                    )
                }
            }
        }
        originClient.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) =
        originClient.onReceivedLoginRequest(view, realm, account, args)

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) =
        originClient.onReceivedSslError(view, handler, error)

    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse) =
        originClient.onSafeBrowsingHit(view, request, threatType, callback)

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) =
        originClient.onScaleChanged(view, oldScale, newScale)

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message, continueMsg: Message?) =
        originClient.onTooManyRedirects(view, cancelMsg, continueMsg)

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) =
        originClient.onUnhandledKeyEvent(view, event)

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? =
        originClient.shouldInterceptRequest(view, url)

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean =
        originClient.shouldOverrideKeyEvent(view, event)

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        //  记录 url 被重定向
        monitor.loadOverrideUrl(view)

        // The monitor is told before the wrapped client decides, and the wrapped client's answer
        // alone decides the navigation.
        return originClient.shouldOverrideUrlLoading(view, url)
    }

    override fun toString() = originClient.toString()

    /**
     * 资源渲染进程崩溃通知， api >=26
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // didCrash exists only from API 26, so older devices and null arguments skip the report.
        // The wrapped client's answer is returned in every case.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail != null) {
            val info = "crash:${detail.didCrash()}"
            monitor.postClientError(
                view = view,
                errorType = "render_process_error",
                code = 0,
                msg = info
            )
        }

        return originClient.onRenderProcessGone(view, detail)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? =
        originClient.shouldInterceptRequest(view, request)

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // 记录 url 被重定向
        monitor.loadOverrideUrl(view)

        return originClient.shouldOverrideUrlLoading(view, request)
    }

    /**
     *  主页面加载出错（访问超时，断网...) 时页面一般是白屏的，作为白屏错误上报
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        //请求失败统计
        WebViewManager.onWebReceive(request?.url.toString(), error?.errorCode, error?.description?.toString())

        // Statistics cover every frame, but only main-frame errors with a view reach the monitor.
        // A null error reports code -1 and prints "code:null|desc:null|url:<url>".
        request?.apply {
            if (isForMainFrame) {
                view?.let {
                    val msg = generateMsg(request)
                    val info = "code:${error?.errorCode}|desc:${error?.description}|$msg"
                    monitor.postClientError(
                        view = it,
                        errorType = "white_screen_error",
                        code = error?.errorCode ?: -1,
                        msg = info,
                        request = request
                    )
                }
            }
        }
        originClient.onReceivedError(view, request, error)
    }
}
