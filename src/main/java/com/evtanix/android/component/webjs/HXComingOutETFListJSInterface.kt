/*
 * Receives paging and sort settings from the page and forwards them as an upcoming ETF listing
 * request. The lazily built client holds this interface so it can reply.
 */
package com.evtanix.android.component.webjs

import android.text.TextUtils
import android.webkit.WebView
import com.evtanix.android.component.HqETFOnListedClient
import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * ETF即将上市列表request
 *
 */
class HXComingOutETFListJSInterface : BaseJavaScriptInterface() {

    /**
     * Maps the page's sort keys to the field ids the client expects. Keys not listed here get the
     * fallback below.
     */
    private val webSortIdMap = mutableMapOf(
        "etf_latest_price" to 10,
        "etf_increase" to 33001,
        "etf_date_increase" to 36153,
        "etf_date" to 36154,
        "etf_first_price" to 36155
    )

    companion object {
        private const val START_ROW = "startrow"
        private const val ROW_COUNT = "rowcount"
        private const val SORT_ORDER = "sortorder"
        private const val SORT_ID = "sortid"
    }

    /**
     * Built on the first request and reused after that, so every reply goes through this one
     * interface.
     */
    private val listedCClient: HqETFOnListedClient by lazy {
        val client = HqETFOnListedClient()
        client.javaScriptInterface = this
        client
    }

    override fun onEventAction(webview: WebView?, callbackId: String?, message: String?) {
        super.onEventAction(webview, callbackId, message)
        // An empty message is answered at once with an empty callback and sends no request.
        if (TextUtils.isEmpty(message)) {
            onActionCallBack("")
            return
        }
        try {
            val jsInterfaceJSON = JSONObject(message)
            // optString gives an empty string for absent keys, so missing paging values pass
            // through as empty strings.
            var startRow = jsInterfaceJSON.optString(START_ROW)
            var rowCount = jsInterfaceJSON.optString(ROW_COUNT)
            var sortOrder = jsInterfaceJSON.optString(SORT_ORDER)
            val sortId = jsInterfaceJSON.optString(SORT_ID)
            // unknown or missing sort ids fall back to the listing date column
            val fId = webSortIdMap[sortId] ?: 36154
            listedCClient.requestEtfList(startRow, rowCount, sortOrder, fId.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
