/*
 * Two string helpers for URLs.
 */
package com.evtanix.logaly.webview

import java.net.MalformedURLException
import java.net.URL

fun String.host(): String {
    return try {
        // A string that java.net.URL rejects yields the fixed fallback instead of an exception.
        URL(this).host
    } catch (e: MalformedURLException) {
        "UnKnownHost"
    }
}

fun String?.replaceIfNull(url: String?): String {
    // Example: "a".replaceIfNull("b") gives "b", and null.replaceIfNull("") gives "".
    return if (!url.isNullOrEmpty()) {
        url
    } else {
        this ?: ""
    }
}
