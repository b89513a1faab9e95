/*
 * Holds one page-jump history entry and stores a list of them as a JSON array string under one key
 * in a shared-preferences file via SpUtil. saveJumpInfo writes the whole list and replaces what
 * was there. getJumpCache reads it back into new models. Both log and swallow any exception
 * instead of throwing. ProtocolJumpModel uses the same file name with a different key, so the two
 * histories are stored side by side.
 */
package com.evtanix.logaly.visualization.page

import android.content.Context
import com.evtanix.logaly.core.page.PageAction
import com.evtanix.logaly.core.util.SpUtil
import com.evtanix.logaly.log.Log
import org.json.JSONArray
import org.json.JSONObject

data class PageJumpModel(val actionType: PageAction, var pageNaviId: Int, var pageId: Int) {

    companion object {

        private const val SP_NAME_LOGALY: String = "sp_name_logaly"
        private const val SP_KEY_LOGALY_PAGE_JUMP: String = "sp_key_logaly_page_jump"

        fun saveJumpInfo(context: Context, list: List<PageJumpModel>) {
            try {
                val jsonArray = JSONArray()
                for (model in list) {
                    val jsonObj = JSONObject()
                    // The action is stored by enum ordinal, so reordering PageAction would make
                    // stored entries read back as a different action or be dropped.
                    jsonObj.put("action_type", model.actionType.ordinal)
                    jsonObj.put("page_navi_id", model.pageNaviId)
                    jsonObj.put("page_id", model.pageId)
                    jsonArray.put(jsonObj)
                }
                SpUtil.saveStringSPValue(
                    context,
                    SP_NAME_LOGALY,
                    SP_KEY_LOGALY_PAGE_JUMP,
                    jsonArray.toString()
                )
            } catch (e: Exception) {
                Log.printErrorStackTrace("Logaly.Page", e, "")
            }
        }

        fun getJumpCache(context: Context): List<PageJumpModel> {
            val list = arrayListOf<PageJumpModel>()
            try {
                val pageJumpValue =
                    SpUtil.getStringSPValue(context, SP_NAME_LOGALY, SP_KEY_LOGALY_PAGE_JUMP)
                // If nothing has been saved yet, or the value is blank, an empty list is returned
                // without parsing.
                if (pageJumpValue.isNullOrBlank()) {
                    return list
                }
                val jsonArray = JSONArray(pageJumpValue)
                val length = jsonArray.length()
                if (length > 0) {
                    for (index in 0 until length) {
                        val jsonObj = jsonArray.getJSONObject(index)
                        val actionType = jsonObj.getInt("action_type")
                        // An ordinal that matches none of the three handled actions is skipped, so
                        // the result can be shorter than the stored array.
                        if (actionType == PageAction.PAGE.ordinal) {
                            list += PageJumpModel(
                                PageAction.PAGE,
                                jsonObj.getInt("page_navi_id"),
                                jsonObj.getInt("page_id")
                            )
                        } else if (actionType == PageAction.NAVI.ordinal) {
                            list += PageJumpModel(
                                PageAction.NAVI,
                                jsonObj.getInt("page_navi_id"),
                                jsonObj.getInt("page_id")
                            )
                        } else if (actionType == PageAction.BACK.ordinal) {
                            list += PageJumpModel(
                                PageAction.BACK,
                                jsonObj.getInt("page_navi_id"),
                                jsonObj.getInt("page_id")
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // On a parse error, entries read before the bad element stay in the returned list
                // and the rest are lost.
                Log.printErrorStackTrace("Logaly.Page", e, "")
            }
            return list
        }
    }
}
