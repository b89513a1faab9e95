/*
 * Fills an HttpRequest from one intercepted HTTP call and hands it to NetworkManager.addRequest.
 * Query pairs from the URL are parsed into a map first, and then the caller's param map is merged
 * over them. A text body is then read into request.body, and the headers are split so that "ip"
 * and "port" become request fields instead of header entries. The method returns whatever
 * request.uniqueId holds after registration, and it never computes that id itself.
 */
package com.evtanix.logaly.network.parse

import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.network.NetworkManager
import com.evtanix.logaly.network.request.HttpRequest
import java.io.EOFException
import java.nio.charset.Charset
import okhttp3.RequestBody
import okio.Buffer

class HttpRequestParse {
    /**
     * Copies at most the first 64 bytes, leaving the source buffer unconsumed, and decodes up to
     * 16 UTF-8 code points. A control character that is not whitespace marks the data as binary,
     * so "\n" passes but a 0x00 byte fails. A multi-byte sequence cut off at the copy's end raises
     * EOFException, which also counts as not text.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)

            var i = 0
            // Post-increment compares 0 through 15, so at most 16 code points are checked.
            while (i++ < 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
    }

    fun generateHttpModel(
        request: HttpRequest,
        url: String,
        param: Map<String, Any>?,
        header: Map<String, String>?,
        requestBody: RequestBody?
    ): String {
        if (url.startsWith("https://")) {
            request.netType = RequestType.HTTPS.ordinal
        }

        val parameterMap = mutableMapOf<String, Any?>()
        // Everything after the first "?" is parsed, and a "#fragment" is not stripped. Each pair
        // splits at its first "=", so "a=b=c" maps a to "b=c". An item with no "=" maps to itself,
        // and a later duplicate key overwrites an earlier one. For example, "a=1&b&=x" yields a→1,
        // b→b and ""→x.
        if (url.contains("?")) {
            val parameters = url.substringAfter("?")
            if (parameters != "") {
                if (parameters.contains("&")) {
                    for (item in parameters.split("&")) {
                        if (item != "") {
                            if (item.contains("=")) {
                                parameterMap[item.substringBefore("=")] = item.substringAfter("=")
                            } else {
                                parameterMap[item] = item
                            }
                        }
                    }
                } else {
                    if (parameters.contains("=")) {
                        parameterMap[parameters.substringBefore("=")] = parameters.substringAfter("=")
                    } else {
                        parameterMap[parameters] = parameters
                    }
                }
            }
        }

        if(param != null && param.isNotEmpty()) {
            // Keys in param replace query keys of the same name.
            parameterMap.putAll(param)
        }

        // 请求体参数
        if (requestBody != null && requestBody.contentLength() > 0) {
            try {
                // writeTo copies the whole body into memory before the text check.
                val buffer = Buffer().apply {
                    requestBody.writeTo(this)
                }
                val contentType = requestBody.contentType()
                // Falls back to UTF-8 when there is no content type or it names no charset.
                var charset: Charset = UTF8
                if (contentType?.charset(UTF8) != null) {
                    charset = contentType.charset(UTF8)!!
                }
                // A binary body leaves request.body unchanged.
                if (isPlaintext(buffer)) {
                    val content = buffer.readString(charset)

                    // 不支持key-value形式解析,只支持string形式提取
                    request.body = content
                }
            } catch (e: Exception) {
                // A failure here is only logged, so params and headers are still recorded.
                Log.printErrorStackTrace("Error.OkHttp", e, "")
            }
        }

        request.param = parameterMap

        // 剥离ip和port
        if (header != null) {
            val headerMap = mutableMapOf<String, String>()
            for (item in header.entries) {
                if (item.key == "ip") {
                    if (item.value.isNotEmpty()) {
                        request.ip = item.value
                    }
                } else if (item.key == "port") {
                    if (item.value.isNotEmpty()) {
                        request.port = item.value
                    }
                } else {
                    headerMap[item.key] = item.value
                }
            }
            request.header = headerMap
        }

        NetworkManager.addRequest(request)
        return request.uniqueId
    }
}
