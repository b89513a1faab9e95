/*
 * Runs JavaScript in a WebView, skipping null views and null or empty scripts.
 */
package com.evtanix.android.component

import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * H5里面的拓展函数-kotlin
 */
@JvmOverloads
fun WebView?.evaluateJs(js: String?, callback: ValueCallback<String>? = null) {
    if(!js.isNullOrEmpty() && this != null) {
        this.evaluateJavascript(js, callback)
    }
}
