/*
 * GET variant of IRequest that folds parameters into the query string of its URL. The file and
 * body setters leave the request unchanged, and getRequest builds a GET whatever type callJson or
 * callUpload has set.
 */
package com.evtanix.logaly.behavior.okhttp

import android.text.TextUtils
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

internal class GetRequest(
    client: OkHttpClient,
    url: String
) : IRequest<GetRequest>(client, url) {

    init {
        super.requestMethod = IRequest.GET
    }

    override fun addFile(name: String, file: File): GetRequest {
        return this
    }

    override fun getRequest(type: Int): Request.Builder {
        return Request.Builder()
            .url(this.url)
            .get()
    }

    /**
     * Adds ? before the first parameter and & between later ones. For example, "h/p" followed by
     * a=1 and then b=2 gives "h/p?a=1&b=2". A URL that already ends in ? gets no extra separator,
     * and an empty URL is left as it is.
     */
    override fun addParam(name: String, value: Any): GetRequest{
        var url = this.url
        if (!TextUtils.isEmpty(url)) {
            val index = url.indexOf("?")
            if (index < 0) {
                url += "?"
            } else if (index != url.length - 1) {
                url += "&"
            }

            url += "$name=$value"
            this.url = url
        }
        return this
    }

    override fun setBody(body: ByteArray): GetRequest {

        return this
    }

    override fun setBody(body: String): GetRequest {

        return this
    }

}
