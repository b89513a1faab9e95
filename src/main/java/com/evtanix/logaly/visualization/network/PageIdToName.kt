/*
 * Maps page id strings to display names using two JSON tables read from raw resources. The tables
 * are lateinit, so initPageIdsFromFile must run before getName. Lookup tries the first table, then
 * falls back to the second.
 */
package com.evtanix.logaly.visualization.network

import android.content.Context
import com.evtanix.plat.android.R
import java.util.Scanner
import org.json.JSONObject

object PageIdToName {

    private lateinit var cPageIdWithNames: JSONObject
    private lateinit var luaPageIdWithNames: JSONObject

    private fun getPageIds(context: Context, pageIdsJsonRes: Int): String? {
        var scanner: Scanner? = null
        var pageIdsJson: String? = null
        try {
            val inputStream = context.resources.openRawResource(pageIdsJsonRes)
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            scanner = Scanner(inputStream, "UTF-8").useDelimiter("\\A")
            if (scanner.hasNext()) {
                pageIdsJson = scanner.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            scanner?.close()
        }
        return pageIdsJson
    }

    private fun parsePageIds(context: Context, pageIdsJsonRes: Int): JSONObject {
        val pageIdsJson = getPageIds(context, pageIdsJsonRes)
        // A missing, unreadable or malformed resource yields an empty object. getName then returns
        // an empty string instead of throwing.
        return if (pageIdsJson == null || pageIdsJson.isEmpty()) {
            JSONObject()
        } else try {
            JSONObject(pageIdsJson)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }

    fun getName(pageId: String): String {
        var name = cPageIdWithNames.optString(pageId, "")
        if (name.isEmpty()) {
            name = luaPageIdWithNames.optString(pageId, "")
        }
        return name
    }

    fun initPageIdsFromFile(context: Context) {
        cPageIdWithNames = parsePageIds(context, R.raw.c_page_ids)
        luaPageIdWithNames = parsePageIds(context, R.raw.lua_page_ids)
    }

}
