/*
 * Holds a subject, a map of static data and a supplier of dynamic data. toJson nests the subject
 * and the static map under an "info" object.
 */
package com.evtanix.logaly

import org.json.JSONObject

data class BaseInfoModel(var subject: String = "") {
    /**
     * 静态基础数据
     */
    var data: Map<String, Any> = linkedMapOf<String, Any>()

    /**
     * 动态数据
     */
    var dynamicData: (() -> Map<String, Any>)? = null

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("info", JSONObject().apply {
                put("subject", subject)
                put("data", JSONObject(data))
            })
        }
    }
}
