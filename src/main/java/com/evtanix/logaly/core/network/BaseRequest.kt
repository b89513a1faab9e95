/*
 * Common state for one recorded network request: timing, status code, identifiers, endpoint,
 * headers and parameters, plus its BaseResponse. Subclasses supply netType, the send log and
 * generateUniqueId. This class turns param into string or JSON form.
 */
package com.evtanix.logaly.core.network

import com.evtanix.logaly.core.log.Logger
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

abstract class BaseRequest {

    abstract var netType : Int

    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd Z HH:mm:ss.SSS", Locale.getDefault())

    var startTime = System.currentTimeMillis()

    var endTime: Long = 0
    var code : Int = 0
    var uniqueId : String = ""
    var traceId : String = ""

    //  响应数据
    var response : BaseResponse? = null

    //  是否选中
    var isSelect : Boolean = false

    var ip: String = ""
    var port: String = ""
    var header: MutableMap<String,String> = mutableMapOf()
    //  [参数名,参数值]
    var param: MutableMap<String,Any?> = mutableMapOf()

    //  打印请求发送日志
    abstract fun printRequestSendLog()

    //  转换参数列表
    fun transferParam(): MutableMap<String,String>{
        // Null values become empty strings, e.g. {a=1, b=null} gives {a="1", b=""}.
        val transferredParam = mutableMapOf<String,String>()
        for ((k,v) in param) {
            transferredParam[k] = v?.toString() ?: ""
        }
        return transferredParam
    }

    /**
     * Returns null when param is empty, or when a put throws, in which case the error is logged
     * under the tag Error.Request.
     */
    fun getParamJSon() : JSONObject?{
        try {
            if(param.isEmpty()){
                return null
            }
            val jsonObject = JSONObject()
            for ((k,v) in param) {
                jsonObject.put(k,v)
            }
            return jsonObject
        } catch (e: Exception) {
            Logger.printErrorStackTrace("Error.Request",e,"")
        }
        return null
    }

    open fun getSummary(): String = ""

    abstract fun generateUniqueId()

}
