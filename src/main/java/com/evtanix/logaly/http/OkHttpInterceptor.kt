/*
 * An OkHttp interceptor that reports each outgoing request and its result to HttpManager.
 * intercept collects form parameters, makes sure the request carries a NetworkUniqueId tag,
 * reports the send, and then passes the request down the chain. If the chain throws, it reports a
 * failure and rethrows. Otherwise handleResponse buffers a textual body, reports it under the same
 * id, and returns a response rebuilt around those bytes. The tag must be on the request before
 * proceed, because handleResponse reads the id back from response.request().
 */
package com.evtanix.logaly.http

import com.evtanix.base.util.IOUtils
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.network.NetworkUniqueId
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.HttpHeaders

class OkHttpInterceptor : Interceptor {

    /**
     * Falls back to UTF-8 both when there is no content type and when the content type has no
     * charset parameter.
     */
    private fun getCharset(contentType: MediaType?): Charset {
        return contentType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
    }

    private fun handleResponse(response: Response): Response {
        val copyResponse = response.newBuilder().build()
        val responseBody = copyResponse.body()
        var bytes: ByteArray? = null
        var reading = false
        try {
            // Header names that repeat are grouped into one list, but only the first value of each
            // list is reported below.
            val headerMaps = headersToMap(copyResponse.headers())
            // Responses that OkHttp says carry no body are returned unchanged, without any report.
            if (HttpHeaders.hasBody(copyResponse)) {
                if (responseBody != null && isPlaintext(responseBody.contentType())) {
                    val inputStream = responseBody.byteStream()
                    reading = true
                    // The whole body is read into memory. The flag is set first, so a failure
                    // partway through this read is rethrown in the catch block.
                    bytes = IOUtils.readBytes(inputStream)
                    val charset = getCharset(responseBody.contentType())
                    val result = String(bytes, charset)
                    // This is the tag that intercept attached, so the receive report pairs with
                    // the send report. It is null only if the tag is missing.
                    val uniqueId = response.request().tag(NetworkUniqueId::class.java)
                    HttpManager.onHttpReceive(
                        response.request().url().toString(),
                        uniqueId?.uniqueId,
                        response.code(),
                        headerMaps.mapValues { it.value[0] },
                        result
                    )
                    val contentType = responseBody.contentType()
                    // the original stream has been consumed, so hand back a fresh body
                    val newResponseBody = ResponseBody.create(contentType, bytes)
                    return response.newBuilder().body(newResponseBody).build()
                }
            }
        } catch (e: Exception) {
            // Any failure while reading or reporting is logged. A body read in full is handed back,
            // and a body read only in part rethrows the failure.
            Log.printErrorStackTrace("Error.OkHttp", e, response.request().url().toString())
            if (bytes != null) {
                return response.newBuilder().body(ResponseBody.create(responseBody?.contentType(), bytes)).build()
            }
            if (reading) throw e
        }
        // Non-text bodies, empty responses and failures before any read starts all return the
        // original response untouched.
        return response
    }

    /**
     * Entries keep the order in which each name first appears. Names are used exactly as given, so
     * "Accept" and "accept" become separate keys.
     */
    private fun headersToMap(headers: Headers): Map<String, MutableList<String>> {
        val resultMap = mutableMapOf<String, MutableList<String>>()
        val size = headers.size()
        if (size > 0) {
            var index = 0
            // The do-while loop is guarded by size > 0, so empty headers give an empty map.
            do {
                val name = headers.name(index)
                if (resultMap[name] == null) {
                    resultMap[name] = mutableListOf()
                }
                // A missing value is stored as the text "null".
                resultMap[name]?.add(headers.value(index) ?: "null")
                index++
            } while (index < size)
        }
        return resultMap
    }

    private fun isPlaintext(mediaType: MediaType?): Boolean {
        if (mediaType == null) return false
        // Any text type counts except event streams. Other types match on subtype, so
        // "application/vnd.api+json" passes through "json".
        if (mediaType.type() == "text") {
            // "text/plain" passes but "text/event-stream" does not, so a streaming response is
            // never read to its end here.
            return mediaType.subtype().lowercase() != "event-stream"
        }
        val subtype = mediaType.subtype().lowercase()
        return when {
            // "application/x-www-form-urlencoded" passes, while "image/png" or
            // "application/octet-stream" fall through to false.
            subtype.contains("x-www-form-urlencoded") -> true
            subtype.contains("json") -> true
            subtype.contains("xml") -> true
            subtype.contains("html") -> true
            else -> false
        }
    }

    /**
     * Flattens each header to its first value and adds "ip" and "port" entries. It returns
     * whatever id onHttpSend gives back.
     */
    private fun reportHttpSend(
        url: String,
        method: String,
        ip: String?,
        port: Int?,
        param: Map<String, Any>,
        headers: Map<String, List<String>>,
        body: RequestBody?,
        uniqueId: String = ""
    ): String {
        val headerMaps = headers.mapValues { it.value[0] }.toMutableMap()
        if (!ip.isNullOrEmpty()) {
            // This overwrites any real request header that is named exactly "ip".
            headerMaps["ip"] = ip
        }
        if (port != null && port > 0) {
            // HttpUrl.port() gives the scheme default when the URL has no explicit port, for
            // example 443 for https. As a result, this entry is normally present.
            headerMaps["port"] = port.toString()
        }
        return HttpManager.onHttpSend(url, method, param, headerMaps, body, uniqueId)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBody = request.body()
        val params = mutableMapOf<String, Any>()
        // Only FormBody fields are captured. Names and values stay percent-encoded, and when a
        // name repeats, the last value wins.
        if (requestBody is FormBody) {
            val paramSize = requestBody.size()
            if (paramSize > 0) {
                var index = 0
                do {
                    val name = requestBody.encodedName(index)
                    params[name] = requestBody.encodedValue(index)
                    index++
                } while (index < paramSize)
            }
        } else if (requestBody is MultipartBody) {
            requestBody.part(0).body()
        }
        val uniqueIdObj = request.tag(NetworkUniqueId::class.java)
        // An untagged request gets the id returned by onHttpSend on a rebuilt request. A tagged
        // request keeps its id, and the returned value is ignored.
        if (uniqueIdObj == null) {
            val newBuilder = request.newBuilder()
            val uniqueId = reportHttpSend(
                request.url().toString(), request.method(), request.url().host(), request.url().port(),
                params, headersToMap(request.headers()), requestBody
            )
            newBuilder.tag(NetworkUniqueId::class.java, NetworkUniqueId(uniqueId))
            // The rebuilt request must replace the local one, so that proceed and the failure
            // report both see the new tag.
            request = newBuilder.build()
        } else {
            reportHttpSend(
                request.url().toString(), request.method(), request.url().host(), request.url().port(),
                params, headersToMap(request.headers()), requestBody, uniqueIdObj.uniqueId
            )
        }
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // toString gives the exception class plus its message. The bare message is used only
            // if that string is blank.
            var error: String? = e.toString()
            if (error.isNullOrBlank()) {
                error = e.message
            }
            // A transport failure is reported with code 400 and no headers. It is then rethrown,
            // so the caller still sees the original exception.
            HttpManager.onHttpReceive(
                request.url().toString(),
                request.tag(NetworkUniqueId::class.java)?.uniqueId,
                400,
                null,
                error
            )
            throw e
        }
        return handleResponse(response)
    }

}
