/*
 * Resizes the WebView to a height that the page reports in a JSON message, replacing the view's
 * layout height.
 */
package com.evtanix.android.component.webjs

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface
import org.json.JSONObject

/**
 * 客户端根据web页面交互js设置控件的高度
 */
class AnalysisWebHeightJsInterface : BaseJavaScriptInterface() {
    private fun reSetWebViewHeight(webview: WebView, height: Int) {
        // Existing params must be RelativeLayout ones or the cast throws. When there are none,
        // full-width params are created.
        val layoutParam = (webview.layoutParams as RelativeLayout.LayoutParams?) ?: RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        layoutParam.height = height
        webview.layoutParams = layoutParam
    }

    override fun onEventAction(webview: WebView?, callbackId: String?, message: String?) {
        super.onEventAction(webview, callbackId, message)
        if (webview != null && message != null && message.isNotEmpty()) {
            val json = JSONObject(message)
            // A missing height key yields 0, which collapses the view.
            val height = json.optInt("height", 0)
            reSetWebViewHeight(webview, height)
        }
    }

}
