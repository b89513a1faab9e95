/*
 * Thin wrappers over OkRequest: fetchBitmap runs a blocking GET and returns the decoded bitmap or
 * null. Every other method starts an asynchronous GET or POST whose UTF-8 string result goes to
 * the caller's StringCallback. Each string method trims the URL, then attaches either the common
 * headers or headers the caller supplies. POST bodies are empty, form params or JSON. Exceptions
 * thrown while building or starting a request are only printed, so this code never passes them to
 * the callback.
 */
package com.landevex.utils

import android.graphics.Bitmap
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.http.cache.CacheMode
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.compat.HexinHeaderCompat
import com.evtanix.lib.http.compat.StringUTF8Convert
import com.evtanix.lib.http.convert.BitmapConvert
import com.evtanix.lib.http.model.HttpHeaders
import com.evtanix.lib.log.Logger
import org.json.JSONObject

object HttpCoreUtil {
    @JvmStatic
    fun fetchBitmap(url: String?): Bitmap? {
        val response = try {
            OkRequest.get<Bitmap>(url)
                .converter(BitmapConvert())
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .execute()
        } catch (e: Exception) {
            Logger.logException(e)
            // Any exception is logged and becomes a null response, so the caller only ever sees
            // null, never the error.
            null
        }
        // Null both when the request threw and when the response carries no body.
        return response?.body()
    }

    fun postString(
        url: String, callback: StringCallback
    ) {
        try {
            // trim with it <= ' ' drops leading and trailing spaces and control characters, so a
            // URL with a leading space and a trailing newline is sent without them; every string
            // method trims the same way.
            val request = OkRequest.post<String>(url.trim { it <= ' ' })
                .converter(StringUTF8Convert())
                .headers(HexinHeaderCompat.getCommonHeaders())
            request.execute(callback)
        } catch (e: Exception) {
            // Printed only: not rethrown and not passed to the callback.
            e.printStackTrace()
        }
    }

    fun getString(
        url: String, callback: StringCallback
    ) {
        try {
            val request = OkRequest.get<String>(url.trim { it <= ' ' })
                .converter(StringUTF8Convert())
                .headers(HexinHeaderCompat.getCommonHeaders())
            request.execute(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getStringWithHeaders(
        url: String, headers: HttpHeaders, callback: StringCallback
    ) {
        try {
            val request = OkRequest.get<String>(url.trim { it <= ' ' })
                .converter(StringUTF8Convert())
                .headers(headers)
            request.execute(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun postStringWithHeaders(
        url: String, headers: HttpHeaders, callback: StringCallback
    ) {
        try {
            val request = OkRequest.post<String>(url.trim { it <= ' ' })
                .converter(StringUTF8Convert())
                .headers(headers)
            request.execute(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun postForm(
        url: String, params: MutableMap<String, String>, callback: StringCallback
    ) {
        try {
            OkRequest.post<String>(url.trim { it <= ' ' })
                .converter(StringUTF8Convert()).params(params)
                .headers(HexinHeaderCompat.getCommonHeaders())
                .execute(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postFormWithHeaders(
        url: String, params: MutableMap<String, String>, headers: HttpHeaders, callback: StringCallback
    ) {
        try {
            OkRequest.post<String>(url.trim { it <= ' ' })
                .converter(StringUTF8Convert()).params(params)
                .headers(headers)
                .execute(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postJson(
        url: String, json: JSONObject, callback: StringCallback
    ) {
        try {
            val request = OkRequest.post<String>(url.trim { it <= ' ' })
                .upJson(json)
                .converter(StringUTF8Convert())
                .headers(HexinHeaderCompat.getCommonHeaders())
            request.execute(callback)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postJsonWithHeaders(
        url: String, json: JSONObject, headers: HttpHeaders, callback: StringCallback
    ) {
        try {
            val request = OkRequest.post<String>(url.trim { it <= ' ' })
                .upJson(json)
                .converter(StringUTF8Convert())
                .headers(headers)
            request.execute(callback)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
