/*
 * Parses a JSON response into a code, a message and a RegisterProtocolBean with title, content,
 * url and two signing flags. A missing data object leaves bean null while code and msg stay set,
 * and missing keys inside data become false or an empty string.
 */
package com.obdatro.business.trade.common.bean

import android.text.TextUtils

import com.obdatro.imaster.net.interfaces.IParser

import org.json.JSONException
import org.json.JSONObject

class RegisterProtocolParser : IParser {
    var bean: RegisterProtocolBean? = null
    var resultCode: Int = 0
    var resultMsg: String = ""

    override fun parse(strData: String?) {
        // Empty input returns early and leaves fields from any previous parse unchanged.
        if (TextUtils.isEmpty(strData)) {
            return
        }
        try {
            val jsonObject = JSONObject(strData)
            resultCode = jsonObject.optInt("code")
            resultMsg = jsonObject.optString("msg")


            val data = jsonObject.optJSONObject("data") ?: return
            bean = RegisterProtocolBean().apply {
                shSignProtocol = data.optBoolean("shSignProtocol")
                szSignProtocol = data.optBoolean("szSignProtocol")
                title = data.optString("title")
                content = data.optString("content")
                url = data.optString("url")
            }
        } catch (ex: JSONException) {
            // A JSONException is only printed, so a fresh parser that fails at the first step
            // still reports code 0 and an empty message.
            ex.printStackTrace()
        }
    }

    override fun getCode(): Int {
        return resultCode
    }

    override fun getMsg(): String {
        return resultMsg
    }
}
