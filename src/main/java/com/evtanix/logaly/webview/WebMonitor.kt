/*
 * Tracks WebViews for white screens and load performance, keeping one PerformData per attached
 * WebView in webViewSet. A view is added when it attaches and removed when it detaches, and both
 * changes restart one delayed check. That check picks the WebView shown on screen on the main
 * thread. On monitorHandler it runs the screenshot judgement and a DNS lookup, then returns to the
 * view's thread to update that view's PerformData and route it. The wrapped clients feed errors,
 * performance times and URL overrides into the same map, which is read and written only on the
 * main thread.
 */
package com.evtanix.logaly.webview

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtanix.base.util.HandlerManager
import com.evtanix.base.util.ThreadUtil
import com.evtanix.logaly.Logaly
import com.evtanix.logaly.core.webview.BaseWebMonitor
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.router.RouterService
import com.evtanix.logaly.webview.algorithm.IWhiteScreenJudge
import com.evtanix.logaly.webview.algorithm.SegmentWhiteScreenJudge
import com.evtanix.logaly.webview.algorithm.WholeWhiteScreenJudge
import java.io.IOException
import java.net.InetAddress
import java.net.URL
import java.util.UUID

/**
 * Web容器监控类
 */
class WebMonitor(private val context: Context?,
                 private var checkDelay: Long) : BaseWebMonitor {
    /**
     * Stays 0 until initScreenSize runs; with a null context it stays 0, and getVisibleToUserView
     * tries again on each check.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    companion object {
        private const val JUMP_PROTOCOL = "client://client.html?"
        private const val CBSA_PROTOCOL = "client.html?action="
        private const val MAX_BROWSER_COUNT = 10
        private const val CHECK_DELAY = 5000L
        /**
         * Only throttles how often lastPerfCheck is refreshed.
         */
        private const val PERFORM_DELAY = 1000L
        private const val WHITE_SCREEN_RATE_THRESHOLD = 0.95
        private const val SLOW_LOAD_THRESHOLD = 3000

        /**
         * Passes the application context rather than the caller's, so the monitor does not hold
         * the given context itself.
         */
        fun newInstant(context: Context?, checkDelay: Long = CHECK_DELAY) = WebMonitor(
                context?.applicationContext, checkDelay)
    }

    /**
     * Called once per attach, so each attach of a view gets a new trace id.
     */
    var generateTraceId: () -> String = { UUID.randomUUID().toString() }
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile private var monitorHandler = HandlerManager.a.a("MONITOR")
    /**
     * Holds each WebView strongly until it detaches or the map overflows and is cleared.
     */
    private val webViewSet = mutableMapOf<WebView, PerformData>()

    init {
        context?.run { initScreenSize(resources) }
    }

    private val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {

        override fun onViewDetachedFromWindow(v: View?) {
            if (v is WebView) {
                cancelScreenCheck(v)
            }
        }

        override fun onViewAttachedToWindow(v: View?) {
            if (v is WebView) {
                commitScreenCheck(v)
            }
        }
    }

    override fun monitoredWebViewClient(client: WebViewClient): WebViewClient {
        return WebViewClientWrapper(client, this)
    }

    override fun monitoredWebChromeClient(client: WebChromeClient): WebChromeClient {
        return WebChromeClientWrapper(client, this)
    }

    /**
     * Views are tracked only after this listener is added, and the attach callback fires on the
     * next attach, not for a view that is already attached.
     */
    override fun addAttachStateListener(view: View?) {
        view?.addOnAttachStateChangeListener(onAttachStateChangeListener)
    }

    override fun removeOnAttachStateChangeListener(view: View?) {
        view?.removeOnAttachStateChangeListener(onAttachStateChangeListener)
    }

    /**
     * 取消白屏检测
     */
    private fun cancelScreenCheck(view: WebView) {
        val stamp = SystemClock.elapsedRealtime()
        ThreadUtil.checkMainThread()
        // Rescheduling after removal lets a pending check fall to another still-tracked view.
        webViewSet.remove(view)
        postCheckTask()
        Logaly.d("Logaly.Web", "timeCost,cancelScreenCheck: ${SystemClock.elapsedRealtime() - stamp}")
    }

    private fun commitScreenCheck(view: WebView) {
        val stamp = SystemClock.elapsedRealtime()
        ThreadUtil.checkMainThread()
        // startTime is wall-clock time; the first argument is elapsed realtime, which does not
        // jump when the clock is changed.
        val performData = PerformData(SystemClock.elapsedRealtime(), generateTraceId(),true)
        performData.startTime = System.currentTimeMillis()
        webViewSet[view] = performData
        // Re-attaching the same view replaces its entry with fresh data. An 11th distinct view
        // clears every entry, including the one just added, and reports an error; later attaches
        // start filling the map again.
        if (webViewSet.keys.size > MAX_BROWSER_COUNT) {
            webViewSet.clear()
            RouterService.Builder()
                    .param("code", 0)
                    .param("msg", "webViewSet`s size has outnumber $MAX_BROWSER_COUNT, WebPageMonitor has stopped")
                    .build("apm/web/onError")()
        }
        postCheckTask()
        Logaly.d("Logaly.Web", "timeCost,commitScreenCheck: ${SystemClock.elapsedRealtime() - stamp}")
    }

    internal fun postClientError(view: WebView, errorType: String, code: Int, msg: String?,
                                 request: WebResourceRequest?=null) {
        when {
            // Messages carrying either protocol string are dropped entirely and not recorded.
            msg?.contains(JUMP_PROTOCOL) == true -> return
            msg?.contains(CBSA_PROTOCOL) == true -> return
            else -> {
                ThreadUtil.checkMainThread()
                val performData = webViewSet[view]
                // Every other error is appended to the view's list, but only white_screen_error
                // also records code, headers and URL.
                performData?.errorMsg?.add("type:$errorType|$msg")

                var header: String? = null
                if (request != null) {
                    header = request.requestHeaders?.toString()
                }
                if (errorType == "white_screen_error") {
                    performData?.requestHeader = header
                    performData?.errorCode = code
                    performData?.isWhiteScreen = true //此时不急于处理白屏数据上报，后续会进行截图计算
                    performData?.currentUrl = view.url ?: ""
                }
            }
        }
    }
    internal fun postPerformTask(view: WebView?, performTime: Long) {
        view?.also {
            webViewSet[it]?.apply {
                costTime = performTime
                url = it.url.replaceIfNull(url)
                handlePerformData(it, this)
                // A zero or negative time still updates costTime and is routed, but does not mark
                // the page finished.
                if (performTime > 0) {
                    hasFinished = true
                    if (SystemClock.elapsedRealtime() - lastPerfCheck > PERFORM_DELAY) {
                        lastPerfCheck = SystemClock.elapsedRealtime()
                    }
                }
            }
        }
    }
    fun postCheckTask() {
        // Clearing both handlers drops any pending check and any queued monitor task, so only the
        // latest schedule runs. For example, attaches at 0 s and 2 s with a 5000 ms delay give one
        // check at 7 s.
        monitorHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            val view = getVisibleToUserView()
            val url = view?.url
            // If no view qualifies, nothing is checked until the next postCheckTask.
            if (view == null || url == null || url.isEmpty()) return@postDelayed
            // Web容器获取截图为耗时操作，丢到监控不与主线程反馈体同步
            monitorHandler.post { executeCheckTask(view, url) }
        }, checkDelay)
    }
    /**
     * Runs on the monitor thread, where the screenshot judgement and the blocking DNS lookup
     * happen; the map is touched only inside view.post.
     */
    private fun executeCheckTask(view: WebView, url: String) {
        val isWhiteScreen = isWhiteScreen(view, url)
        val dnsResult = getDnsResult(url)

        view.post {
            Log.d("Logaly.Web", "checkScreen: ${view.url}")
            // If the view detached meanwhile, its entry is gone and nothing is pushed.
            webViewSet[view]?.also {
                it.url = view.url ?: "null"
                it.userAgent = view.settings.userAgentString ?: "null"
                it.dns = dnsResult
                it.hasBeenmodified = true
                // Only sets the flag; it never clears one already set by postClientError.
                if (isWhiteScreen) it.isWhiteScreen = true
                webViewSet[view]?.let { data -> pushWhiteScreenData(view, data) }
            }
        }
    }
    private fun getVisibleToUserView(): WebView? {
        val stamp = SystemClock.elapsedRealtime()
        Log.d("Logaly.Web", "getVisibleToUserView: webView Set size: ${webViewSet.size}")

        var sideWebView: WebView? = null
        var webView: WebView? = null
        if (
                screenHeight <= 0
                || screenWidth <= 0
        ) {
            // When the screen size is unknown, this round returns null and the next check uses the
            // size just read.
            context?.also { initScreenSize(it.resources) }
        } else {
            webViewSet.keys.forEach {
                if (it.isShown) {
                    val bounds = Rect().apply {
                        it.getGlobalVisibleRect(this)
                    }
                    Log.d("Logaly.Web", "getVisibleToUserView: left:${bounds.left}, right:${bounds.right}, top:${bounds.top}, bottom:${bounds.bottom}")
                    // With a 1080×2340 screen, a view centred at (540, 3000) is only a side
                    // candidate. One centred at (540, 1200) is fully chosen. The last match in
                    // iteration order wins each role.
                    if (1 <= bounds.centerX() && bounds.centerX() < screenWidth) {
                        sideWebView = it
                    }
                    if (1 <= bounds.centerX()
                            && bounds.centerX() < screenWidth
                            && 1 <= bounds.centerY()
                            && bounds.centerY() < screenHeight) {
                        Log.d("Logaly.Web", "getVisibleToUserView: XY: ${bounds.centerX()}, ${bounds.centerY()}")
                        webView = it
                    }
                }
            }
        }

        // A view centred inside the screen wins; otherwise fall back to one centred only
        // horizontally.
        val finalView = webView ?: sideWebView

        Log.d("Logaly.Web", "getVisibleToUserView: url: ${finalView?.url}; title: ${finalView?.title}")
        Log.d("Logaly.Web", "timeCost,getVisibleToUserView: ${SystemClock.elapsedRealtime() - stamp}")

        return finalView
    }

    private fun initScreenSize(resources: Resources) {
        val displayMetrics = resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    internal fun loadOverrideUrl(webView: WebView?) {
        webView?.run {
            webViewSet[this]?.also {
                it.url = url.replaceIfNull(it.url)
            }
        }
    }

    /**
     * Returns the resolved address as text, or the exception text when the URL is malformed, the
     * lookup fails, or a runtime error is thrown.
     */
    private fun getDnsResult(url: String?): String {
        try {
            if (url == null) {
                return ""
            } else {
                val address = InetAddress.getByName(URL(url).host)
                return address.toString()
            }
        } catch (e: IOException) {
            return e.toString()
        } catch (e: RuntimeException) {
            return e.toString()
        }
    }
    private fun pushWhiteScreenData(view: WebView?, data: PerformData) {
        // 服务代理
        RouterService.Builder()
                .param("view", view)
                .param("data", data)
                .build("apm/web/pushWhiteScreenData")()
    }

    private fun handlePerformData(view: WebView?, data: PerformData) {
        // 服务代理
        RouterService.Builder()
                .param("view", view)
                .param("data", data)
                .build("apm/web/handlePerformData")()
    }

    /**
     * 判断是否为白屏
     */
    fun isWhiteScreen(view: WebView, url: String?): Boolean {
        // 当WebView高度大于屏幕高度的三分之一，采用分段判断法, 否则采用整页判断
        val webViewHeight = view.height
        // Threshold is a third of screen height; with 2340 pixels a 1000-pixel view uses the
        // segment judge and a 600-pixel view the whole-page judge. If screenHeight is still 0, any
        // view with positive height takes the segment branch.
        val judge: IWhiteScreenJudge = if (webViewHeight > screenHeight / 3) {
            val samples = doubleArrayOf(0.8, 0.95, 0.95, 0.98)
            SegmentWhiteScreenJudge(samples, screenHeight)
        } else {
            WholeWhiteScreenJudge(WHITE_SCREEN_RATE_THRESHOLD, screenHeight)
        }

        val whiteScreen = judge.isWhiteScreen(view)
        Log.d("Logaly.Web", "isWhiteScreen:$whiteScreen url:$url")
        if (whiteScreen) {
            val rate = judge.getWhiteScreenRate()
            // This runs on the monitor thread, so the rate is written back through view.post to
            // keep map access on the view's thread.
            view.post { webViewSet[view]?.whiteScreenRate = rate }
        }
        return whiteScreen
    }

}
