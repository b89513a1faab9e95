/*
 * Holds a list of requests and the callback for their responses, and hands itself to the shared
 * data repository to execute, cancel or pause that list. Replacing the list first cancels the
 * client with the repository when the list was non-empty, then swaps the contents; it does not
 * execute the new list, so execute2 must be called again. Responses also turn into JSON or data
 * structs here: error code and message take the place of list content, and a JSON response becomes
 * a text struct with the error message or a resource struct with its JSON bytes.
 */
package com.evtanix.android.hangqing.base.data.request

import com.evtanix.android.hangqing.base.data.HXQRequestManager
import com.evtanix.android.hangqing.base.data.bean.toJsonObject
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import org.json.JSONArray
import org.json.JSONObject

class HXQRequestClient(var callback: IResponseCallback) {
    /**
     * Fetched on first use, so the shared request manager is looked up only when a method first
     * needs the repository.
     */
    private val dateRepository by lazy {
        HXQRequestManager.getSharedInstance().dateRepository
    }

    /**
     * Changed in place by replaceRequests, so the list object stays the same for anyone holding
     * it.
     */
    val requests = mutableListOf<IHXQRequest>()

    /**
     * 执行请求列表
     */
    fun execute2() {
        dateRepository.execute(this)
    }

    /**
     * 取消请求列表
     */
    fun cancel2() {
        dateRepository.cancel(this)
    }

    /**
     * 暂停请求列表
     */
    fun pause2() {
        dateRepository.pause(this)
    }

    /**
     * 替换请求列表。
     */
    fun replaceRequests(vararg newRequests: IHXQRequest) {
        // Cancels only if there was something to cancel; an empty list skips the repository and
        // its lazy lookup.
        if (requests.isNotEmpty()) {
            dateRepository.cancel(this)
        }
        requests.clear()
        requests.addAll(newRequests)
    }

    /**
     * 替换请求列表。
     */
    @JvmName("replaceRequests2")
    fun replaceRequests(newRequests: List<IHXQRequest>) {
        if (requests.isNotEmpty()) {
            dateRepository.cancel(this)
        }
        requests.clear()
        requests.addAll(newRequests)
    }
}

/**
 * 有错误时返回错误信息的JSON，否则返回null
 */
fun HXQResponse<*>.toErrorJson(): JSONObject? {
    if (error == null) {
        return null
    }
    val jsonObject = JSONObject()
    error?.let {
        jsonObject.put("code", it.code)
        jsonObject.put("message", it.message)
    }
    return jsonObject
}

fun HXQListResponse<*>.toJsonObject(): JSONObject {
    // An error response yields only code and message; items, totalRows and startRow are written
    // just on success.
    var jsonObject = toErrorJson()
    if (jsonObject == null) {
        jsonObject = JSONObject()
        val jsonArr = JSONArray()
        for (item in items) {
            jsonArr.put(item.toJsonObject())
        }
        jsonObject.put("items", jsonArr)
        jsonObject.put("totalRows", rowTotal)
        jsonObject.put("startRow", rowStart)
    }
    return jsonObject
}

fun HXQJsonResponse<*>.toStuffStruct(): StuffBaseStruct {
    val responseError = error
    if (responseError != null) {
        // Only the error text goes into the struct; the error code is not carried.
        val textStruct = StuffTextStruct(3)
        textStruct.setContent(responseError.message)
        return textStruct
    }
    // On success the stored JSON text is sent as its UTF-8 bytes.
    return StuffResourceStruct(5, json.toByteArray(Charsets.UTF_8))
}

/** Error JSON of a response, or null when it succeeded; the call form of [toErrorJson]. */
fun errorToJson(response: HXQResponse<*>): JSONObject? = response.toErrorJson()

/** A list response as JSON; the call form of [toJsonObject]. */
fun listResponseToJson(response: HXQListResponse<*>): JSONObject = response.toJsonObject()

/** A JSON response as a data struct; the call form of [toStuffStruct]. */
fun jsonResponseToStuff(response: HXQJsonResponse<*>): StuffBaseStruct = response.toStuffStruct()
