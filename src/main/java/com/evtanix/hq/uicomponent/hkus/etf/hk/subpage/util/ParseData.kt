/*
 * Helpers that decode a response struct's buffer as text in a given charset, optionally parse that
 * text with Gson into a class, and show "--" for blank strings.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.util

import com.evtanix.lib.utils.GsonUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import java.nio.charset.Charset

/**
 * Whitespace-only input such as "  " also gives "--". Any other string is returned unchanged,
 * including its surrounding spaces.
 */
fun getStringItselfOrBottomLineData(str: String?): String{
    return if (str == null || str.trim().isEmpty()) {
        "--"
    } else {
        str
    }
}

fun <T> parseData(struct: StuffBaseStruct?, clazz: Class<T>, charsetName: String): T? {
    val content = parseData(struct, charsetName)

    // Returns null both when there is no text and when Gson throws, so callers cannot tell the two
    // apart.
    if (content.isNullOrEmpty()) {
        return null
    }

    var data: T? = null
    try {
        data = GsonUtils.fromJsonToClass(content, clazz)
    } catch (e: Exception) {
    }
    return data
}

/**
 * Only StuffResourceStruct is decoded. Null or any other struct type returns null.
 */
fun parseData(struct: StuffBaseStruct?, charsetName: String): String? {
    var content: String? = null
    if (struct is StuffResourceStruct) {
        // An unknown charsetName makes Charset.forName throw, and the typed overload calls this
        // outside its try.
        content = struct.getBuffer().toString(Charset.forName(charsetName))
    }
    return content
}
