/*
 * Wraps an OkHttp Response with a success flag and readers that turn the body into bytes, text or
 * JSON. getString caches the body text, because an OkHttp body stream can be consumed only once.
 * The JSON readers build on that text, falling back to empty JSON and setting tip when parsing
 * fails.
 */
package com.evtanix.logaly.behavior.okhttp

import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class IResponse(
    var isSuccess: Boolean,
    var response: Response? = null,
    var tip: String = ""
) {
    private var responseBodyStr: String = ""
    var errMsg = ""

    /**
     * 以字节数组形式返回响应体
     *
     * @return 返回字节数组
     */
    fun getByteArr(): ByteArray {
        // Reads the body stream directly, not through the text cached by getString.
        return response?.body()?.bytes() ?: ByteArray(0)
    }

    /**
     * 以JSONArray形式返回响应体
     *
     * @return 返回JSONArray, 如果不是Json则返回空JSONArray
     */
    fun getJsonArray(): JSONArray {
        return try {
            JSONArray(getString())
        } catch (e: Exception) {
            e.printStackTrace()
            tip = "不是Json字符串格式"
            JSONArray()
        }
    }

    /**
     * 以JSONObject形式返回响应体
     *
     * @return 返回JSONObject, 如果不是Json则返回空JSONObject
     */
    fun getJsonObject(): JSONObject {
        return try {
            JSONObject(getString())
        } catch (e: Exception) {
            e.printStackTrace()
            tip = "不是Json字符串格式"
            JSONObject()
        }
    }

    /**
     * 以字符串形式返回响应体
     *
     * @return 返回字符串
     */
    fun getString(): String {
        try {
            if (responseBodyStr.isEmpty()) {
                // Reads the body only while the cache is empty. A null response or body yields "".
                responseBodyStr = response?.body()?.string() ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return responseBodyStr
    }

}
