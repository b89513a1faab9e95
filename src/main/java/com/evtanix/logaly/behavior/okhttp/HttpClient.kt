/*
 * Hands out GET and POST request builders that all share one OkHttpClient, so every request uses
 * the same connection pool and settings.
 */
package com.evtanix.logaly.behavior.okhttp

import okhttp3.OkHttpClient

internal object HttpClient {
    private var okHttpClient: OkHttpClient = OkHttpClient.Builder().build()

    fun get(url: String): GetRequest {
        return GetRequest(
            okHttpClient,
            url
        )
    }

    fun post(url: String): PostRequest {
        return PostRequest(
            okHttpClient,
            url
        )
    }
}
