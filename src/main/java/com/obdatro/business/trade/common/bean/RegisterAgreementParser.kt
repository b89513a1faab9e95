/*
 * Parses a JSON response into a code, a message and a RegisterAgreementBean, which callers read
 * after parse returns. Code and msg are set first, so they are kept when data is missing and bean
 * stays null; malformed JSON is printed and leaves values already set.
 */
package com.obdatro.business.trade.common.bean

import android.text.TextUtils

import com.obdatro.imaster.net.interfaces.IParser

import org.json.JSONException
import org.json.JSONObject

class RegisterAgreementParser : IParser {
    var bean: RegisterAgreementBean? = null
    var resultCode: Int = 0
    var resultMsg: String = ""

    override fun parse(strData: String?) {
        // Empty input returns before any field is touched, so values from an earlier parse remain.
        if (TextUtils.isEmpty(strData)) {
            return
        }
        try {
            val jsonObject = JSONObject(strData)
            resultCode = jsonObject.optInt("code")
            resultMsg = jsonObject.optString("msg")


            val data = jsonObject.optJSONObject("data") ?: return
            bean = RegisterAgreementBean().apply {
                showWindow = data.optBoolean("showWindow")
                title = data.optString("title")
                content = data.optString("content")
                data.optJSONArray("protocols")?.let {
                    for (index in 0 until it.length()) {
                        // Entries in protocols that are not objects are skipped, and each
                        // AgreementBean keeps isSelect false.
                        it.optJSONObject(index)?.let {obj ->
                            protocols.add(AgreementBean().apply {
                                name = obj.optString("name")
                                protocol = obj.optString("protocol")
                            })
                        }
                    }
                }
            }
        } catch (ex: JSONException) {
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
