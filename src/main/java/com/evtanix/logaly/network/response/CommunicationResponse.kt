/*
 * Turns a middleware response body into loggable data. parseBody checks which Stuff struct the
 * body is, stores a type label in responseType and fills responseData with that struct's fields,
 * using the three private helpers to convert its hashtables into JSONObject. printResponseLog then
 * serializes responseData through the open getResponseDataLogJson, along with packageId,
 * instanceId, uniqueId and costTime. parseBody has to run first, or the log shows an empty type
 * and response.
 */
package com.evtanix.logaly.network.response

import com.evtanix.logaly.core.network.BaseResponse
import com.evtanix.logaly.log.Log
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffCurveStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import org.json.JSONObject
import java.util.Hashtable
import org.json.JSONArray

/**
 * 通信请求响应
 */
open class CommunicationResponse : BaseResponse() {
    var isRealData = false // 是否实时数据
    /**
     * These starting values, -1 here and -2 below, are logged as they are if never assigned.
     */
    var packageId = -1 // 包 id
    var instanceId = -2 // 实例 id
    var responseType: String = "" // 返回数据类型
    /**
     * parseBody only adds keys and never clears this map, so keys from an earlier call remain.
     */
    var responseData: MutableMap<String, Any?> = mutableMapOf() // 返回数据

    private fun parseCtrlContent(dataTable: Hashtable<Int, String>?): JSONObject? {
        // A null table gives null. The returns inside let leave the whole function, and a failed
        // conversion is logged and also gives null.
        return dataTable?.let {
            try {
                val json = JSONObject()
                for ((key, value) in it) {
                    // Integer keys become string keys, for example 5 becomes "5".
                    json.put("$key", value)
                }
                return json
            } catch (e: Exception) {
                Log.printErrorStackTrace("Error.HxCommunication", e, "");
                return null
            }
        }
    }

    private fun parseDataTable(dataTable: Hashtable<Int, Array<String>>?): JSONObject? {
        return dataTable?.let {
            try {
                val json = JSONObject()
                for ((key, value) in it) {
                    // Non-empty string arrays become JSONArray values, and any other value goes to
                    // put unchanged.
                    if (value != null && value.isNotEmpty()) {
                        val array = JSONArray()
                        for (item in value) {
                            array.put(item)
                        }
                        json.put("$key", array)
                    } else {
                        json.put("$key", value)
                    }
                }
                return json
            } catch (e: Exception) {
                Log.printErrorStackTrace("Error.HxCommunication", e, "");
                return null
            }
        }
    }

    private fun parseExtraDataTable(dataTable: Hashtable<Int, Any>?): JSONObject? {
        return dataTable?.let {
            try {
                val json = JSONObject()
                for ((key, value) in it) {
                    json.put("$key", value)
                }
                return json
            } catch (e: Exception) {
                Log.printErrorStackTrace("Error.HxCommunication", e, "");
                return null
            }
        }
    }

    open fun getResponseDataLogJson(): JSONObject {
        val json = JSONObject()
        for (key in responseData.keys) {
            // JSONObject.put removes the key when the value is null, so a helper that returned
            // null leaves its key out of the log.
            json.put(key, responseData[key])
        }
        return json
    }

    override fun parseBody() {
        try {
            val stuff = body
            // A null body, or one of none of the types below, leaves responseType empty and
            // responseData unchanged.
            if (stuff != null) {
                if (stuff is StuffTableStruct) {
                    responseType = "table"
                    // Real-time tables log only row and col, while the cell and extra tables are
                    // converted only for non-real-time data.
                    if (stuff.isRealData) {
                        responseData.put("row", stuff.row)
                        responseData.put("col", stuff.col)
                    } else {
                        responseData.put("row", stuff.row)
                        responseData.put("col", stuff.col)
                        responseData.put("dataTable", parseDataTable(stuff.dataTable))
                        responseData.put("extDataTable", parseExtraDataTable(stuff.extDataTable))
                    }
                } else if (stuff is StuffCtrlStruct) {
                    responseType = "ctrl"
                    responseData.put("contentTable", parseCtrlContent(stuff.contentTable))
                } else if (stuff is StuffTextStruct) {
                    responseType = "text"
                    responseData.put("id", stuff.id.toString())
                    responseData.put("caption", stuff.caption)
                    responseData.put("content", stuff.content)
                } else if (stuff is StuffResourceStruct) {
                    responseType = "resource"
                    // The bytes are decoded as UTF-8, so invalid sequences appear as replacement
                    // characters.
                    responseData.put("buffer",  String(stuff.buffer, Charsets.UTF_8))
                } else if (stuff is StuffCurveStruct) {
                    responseType = "curve"
                    responseData.put("extDataTable", parseExtraDataTable(stuff.extDataTable))
                }
            }
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.HxCommunication", e, "");
        }
    }

    override fun printResponseLog() {
        try {
            val json = JSONObject()
            json.put("time", dateFormat.format(recordTime))
            json.put("tag", "Response.HxCommunication")
            json.put("packageId", packageId)
            json.put("instanceId", instanceId)
            json.put("uniqueId", uniqueId)
            json.put("cost", costTime)
            json.put("stuffType", responseType)
            json.put("response", getResponseDataLogJson())
            // The replacements undo JSON escaping for readability. Three backslashes collapse to
            // one, \" becomes a quote and \/ becomes a slash, so a value a"b is logged as a"b
            // rather than a\"b.
            Log.file("Response.HxCommunication", json.toString()
                .replace("\\\\\\", "\\")
                .replace("\\\"", "\"")
                .replace("\\/", "/")
            )
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.HxCommunication", e, "")
        }
    }
}
