/*
 * Holds one recorded network response. Setting body triggers parseBody, which subclasses override
 * to decode it, and toJson exports code, bodyType and body.
 */
package com.evtanix.logaly.core.network

import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

abstract class BaseResponse {

    var code: Int = 0
    var uniqueId: String = ""
    var bodyType: String = ""

    /**
     * Every assignment, including null, stores the value and then calls parseBody.
     */
    var body: Any? = null
        set(value) {
            field = value
            parseBody()
        }

    var recordTime: Long = System.currentTimeMillis()
    var costTime: Long = 0

    open fun parseBody() {

    }

    abstract fun printResponseLog()

    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd Z HH:mm:ss.SSS", Locale.getDefault())

    @Throws(JSONException::class)
    open fun toJson() : JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("code", code)
        jsonObject.put("type", bodyType)
        jsonObject.put("body", body ?: "")
        return jsonObject
    }

}
