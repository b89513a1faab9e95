/*
 * Holds a web id, an optional url and two bar-visibility flags for one protocol jump, and builds
 * the jump string from them. It saves or loads a list of these as a JSON array in the same
 * preference file PageJumpModel uses, under its own key. Saving overwrites the whole stored list,
 * and loading logs any exception and returns what it parsed so far.
 */
package com.evtanix.logaly.visualization.page

import android.content.Context
import com.evtanix.logaly.core.util.SpUtil
import com.evtanix.logaly.log.Log
import org.json.JSONArray
import org.json.JSONObject

class ProtocolJumpModel(var webId: Int, var url: String = "") {

    /**
     * Both flags default to true and are set only after construction, either by callers or by
     * getJumpCache.
     */
    var showTitleBar = true
    var showBottomBar = true

    companion object {

        private const val SP_NAME_LOGALY: String = "sp_name_logaly"
        private const val SP_KEY_LOGALY_PROTOCOL_JUMP: String = "sp_key_logaly_protocol_jump"

        fun saveJumpInfo(context: Context, list: List<ProtocolJumpModel>) {
            try {
                val jsonArray = JSONArray()
                for (model in list) {
                    val jsonObj = JSONObject()
                    jsonObj.put("web_id", model.webId)
                    jsonObj.put("url", model.url)
                    jsonObj.put("show_title_bar", model.showTitleBar)
                    jsonObj.put("show_bottom_bar", model.showBottomBar)
                    jsonArray.put(jsonObj)
                }
                SpUtil.saveStringSPValue(
                    context,
                    SP_NAME_LOGALY,
                    SP_KEY_LOGALY_PROTOCOL_JUMP,
                    jsonArray.toString()
                )
            } catch (e: Exception) {
                Log.printErrorStackTrace("Logaly.Page", e, "")
            }
        }

        fun getJumpCache(context: Context): List<ProtocolJumpModel> {
            val list = arrayListOf<ProtocolJumpModel>()
            try {
                val pageJumpValue =
                    SpUtil.getStringSPValue(context, SP_NAME_LOGALY, SP_KEY_LOGALY_PROTOCOL_JUMP)
                if (pageJumpValue.isNullOrBlank()) {
                    return list
                }
                val jsonArray = JSONArray(pageJumpValue)
                val length = jsonArray.length()
                if (length > 0) {
                    for (index in 0 until length) {
                        // Each element must have all four keys. A missing key throws, which ends
                        // the load with only the entries read before it.
                        val jsonObj = jsonArray.getJSONObject(index)
                        val model = ProtocolJumpModel(
                            jsonObj.getInt("web_id"),
                            jsonObj.getString("url")
                        )
                        model.showTitleBar = jsonObj.getBoolean("show_title_bar")
                        model.showBottomBar = jsonObj.getBoolean("show_bottom_bar")
                        list += model
                    }
                }
            } catch (e: Exception) {
                Log.printErrorStackTrace("Logaly.Page", e, "")
            }
            return list
        }
    }

    /**
     * Joins fixed text with ^-separated parameters. For webId 5 and url "a" the result is
     * client.html?action=ymtz^webid=5^url=a, and with a blank url the ^url part is left out. The
     * url is inserted unchanged.
     */
    fun getProtocolUrl(): String {
        return buildString {
            append("client.html?action=ymtz")
            append("^webid=$webId")
            if (url.isNotBlank()) {
                append("^url=$url")
            }
        }
    }

}
