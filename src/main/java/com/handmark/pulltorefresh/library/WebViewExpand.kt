/*
 * Runs JavaScript on a WebView, skipping silently when the view is null or the script empty.
 */
package com.handmark.pulltorefresh.library

import android.webkit.ValueCallback
import android.webkit.WebView

@JvmOverloads
fun WebView?.evaluateJsCompat(js: String?, callback: ValueCallback<String>? = null) {
    if (!js.isNullOrEmpty() && this != null) {
        evaluateJavascript(js, callback)
    }
}
