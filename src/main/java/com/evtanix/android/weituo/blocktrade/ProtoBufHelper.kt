/*
 * Maps a dotted protobuf message name to its generated Java class using a JSON index loaded from
 * assets, then decodes bytes by calling that class's static parseFrom reflectively. loadProtoMap
 * must run first to fill the shared protoMap; until it succeeds, parseProto finds no class and
 * returns null. Read, JSON and reflection failures are printed, and null is left in place of a
 * result.
 */
package com.evtanix.android.weituo.blocktrade

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import java.util.Scanner

object ProtoBufHelper {

    @JvmField
    var protoMap: JSONObject? = null

    fun loadProtoMap(context: Context) {
        var json: String? = null
        var scanner: Scanner? = null
        try {
            val inputStream = context.resources.assets.open("protoMap.json")
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            scanner = Scanner(inputStream, "UTF-8").useDelimiter("\\A")
            json = scanner.run { if (hasNext()) next() else null }
            scanner.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            scanner?.close()
        }
        try {
            // A missing or blank asset leaves any earlier protoMap in place.
            if (!json.isNullOrBlank()) {
                protoMap = JSONObject(json)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun parseProto(protoName: String, data: ByteArray): Any? {
        val packageName = protoName.substringBeforeLast(".")
        val messageName = protoName.substringAfterLast(".")
        // Index keys are package names, and each holds entries with a className and a list of
        // message names.
        val generateClassArr = protoMap?.optJSONArray(packageName)

        var generateClassName = ""
        if (generateClassArr != null && generateClassArr.length() > 0) {
            // A single entry is used without checking its message list.
            if (generateClassArr.length() == 1) {
                // Builds the nested-class binary name: protoName "a.b.Quote" with className
                // "Outer" gives "a.b.Outer$Quote".
                generateClassName = "$packageName." +
                        "${generateClassArr.getJSONObject(0).getString("className")}" +
                        "$$messageName"
            } else {
                with(generateClassArr) {
                    val size = length()
                    if (size > 0) {
                        var i = 0
                        // Entries are scanned in order, and the first whose message list contains
                        // messageName wins. If none match, the loop ends after the last entry and
                        // the name stays blank.
                        while (true) {
                            val item = getJSONObject(i)
                            i++
                            val messageArr = item.getJSONArray("message")
                            val hasFound = with(messageArr) {
                                val length = length()
                                var result = false
                                for (index in 0 until length) {
                                    if (getString(index) == messageName) {
                                        generateClassName = "$packageName." +
                                                "${item.getString("className")}" +
                                                "$$messageName"
                                        result = true
                                        break
                                    }
                                }
                                result
                            }
                            if (hasFound || i >= size) {
                                break
                            }
                        }
                    }
                }
            }
        }
        if (generateClassName.isNotBlank()) {
            try {
                val clazz = Class.forName(generateClassName)
                // parseFrom(byte[]) is looked up as a static method, hence the null receiver in
                // invoke.
                val parseFromMeth = clazz.getDeclaredMethod("parseFrom", data.javaClass)
                return parseFromMeth.invoke(null, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
