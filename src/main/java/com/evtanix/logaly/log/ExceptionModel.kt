/*
 * Holds one exception record (tag, code, message, check way and the inherited time) and turns it
 * to and from a JSON string for the log cache. getContent and getSaveCacheContent build the same
 * JSON object. The companion's parseCacheContent rebuilds a model from such a string and returns
 * null on any failure.
 */
package com.evtanix.logaly.log

import com.evtanix.logaly.log.cache.message.LogMessage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * 异常打点数据模型
 *
 * @property tag String 异常Tag
 * @property code String 异常Code
 * @property message String 异常堆栈
 * @property checkWay String  校验方式
 */
data class ExceptionModel(var tag: String, var code: String, var message: String) : LogMessage() {
    /**
     * Not a constructor parameter, so it is left out of the data class equals, hashCode and copy;
     * parseCacheContent sets it after construction.
     */
    var checkWay = ""

    override fun getContent(): String {
        try {
            val json = JSONObject()
            json.put("time", simpleDateFormat.format(time))
            json.put("tag", tag)
            json.put("code", code)
            json.put("message", message)
            json.put("check_way", checkWay)
            return json.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when building the JSON throws; Log.exception treats this blank result as
        // nothing to record.
        return ""
    }

    override fun getSaveCacheContent(): String {
        try {
            val json = JSONObject()
            json.put("time", simpleDateFormat.format(time))
            json.put("tag", tag)
            json.put("code", code)
            json.put("message", message)
            json.put("check_way", checkWay)
            return json.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    companion object {
        fun parseCacheContent(content: String): LogMessage? {
            // A blank cache line yields null without trying to parse it.
            if (content.isBlank()) return null
            try {
                val json = JSONObject(content)
                val tag = json.getString("tag")
                val code = json.getString("code")
                val message = json.getString("message")
                val exception = ExceptionModel(tag, code, message)
                // The stored time text is parsed with this fixed pattern, so text in any other
                // form throws and the whole parse returns null.
                val date = SimpleDateFormat("yyyy-MM-dd Z HH:mm:ss.SSS", Locale.getDefault()).parse(json.getString("time")) ?: return null
                exception.time = date.time
                // A missing check_way key throws too, so older records without it are dropped
                // rather than loaded with an empty value.
                exception.checkWay = json.getString("check_way")
                return exception
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
