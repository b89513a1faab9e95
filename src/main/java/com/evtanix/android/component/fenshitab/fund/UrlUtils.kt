/*
 * Rebuilds the query. Parameters absent from params keep all their values in order, then each
 * params entry is appended, with null as an empty value. For example, "a=1&b=2" with {b:3} gives
 * "a=1&b=3".
 */
package com.evtanix.android.component.fenshitab.fund

import android.net.Uri

/**
 * 在url后追加请求参数，已有同名参数时替换为新值
 */
fun appendParams(url: String, params: Map<String, Any?>): String {
    val uri = Uri.parse(url)
    val builder = uri.buildUpon().clearQuery()
    for (name in uri.queryParameterNames) {
        if (!params.containsKey(name)) {
            for (value in uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value)
            }
        }
    }
    for ((key, value) in params) {
        builder.appendQueryParameter(key, value?.toString() ?: "")
    }
    return builder.build().toString()
}
