/*
 * Adapts one disclosure table row, keyed by column id, to DisclosureItemBean. Most properties read
 * one fixed column directly. dayUpOffset and sortName are recomputed on every read. They parse
 * column 36863 as a JSON map whose keys combine marketId and stockCode. They then take one field
 * from the nested JSON object stored under this row's key.
 */
package com.evtanix.hq.etf.oem.bean

import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.evtanix.hq.uicomponent.etf.data.bean.DisclosureItemBean
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.RegexUtils

import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

/**
 * @property value 表格数据的map，key为表格列的id值
 * @property colorValue 表格数据变颜色的map，key与value相同
 */
class OEMDisclosureInfo(
    val rowData: Map<Int, String>,
    val colorRowData: Map<Int, Int> = mutableMapOf()
 ) : DisclosureItemBean() {

    override val stockCode: String
        get() = rowData[4].orEmpty()

    override val stockName: String
        get() = rowData[55].orEmpty()

    override val latestPrice: String
        get() = rowData[10].orEmpty()

    override val zhangdiefu: String
        get() = rowData[33001].orEmpty()

    override val dayUpOffset: String
        get() = parseDayUpOffset()

    override val sortName: String
        get() = parseSortName()

    override val stockFlagTag: Int?
        get() {
            val key = 34393
            // A value that RegexUtils.isInteger rejects makes the tag 0.
            return if (RegexUtils.isInteger(rowData[key])) {
                rowData[key]?.toInt()
            } else {
                0
            }
        }

    /**
     * Passes the raw column 19 text through FormatUtils.formatLargeNumber on each read.
     */
    override val dealAmount: String
        get() = FormatUtils.formatLargeNumber(rowData[19].orEmpty())

    override val marketId: String
        get() = rowData[34338].orEmpty()

    override val colorValue: Map<Int, Int>
        get() = colorRowData;

    override val value: Map<Int, String>
        get() = rowData

    /**
     * Suppose marketId is 17 and stockCode is 510300. The entry looked up is "17:510300", and its
     * nested object's "classname" is returned. A missing entry or field gives "".
     */
    fun parseDayUpOffset(): String {
        var extraData = rowData[36863].orEmpty()
        if (TextUtils.isEmpty(extraData)) return ""
        try {
            val type: Type = object : TypeToken<Map<String, String>>() {}.type
            val dataMap = GsonUtils.fromJsonToType(extraData, type) as Map<String, String>
            // The lookup key depends on the marketId and stockCode getters, so those columns must
            // be present for a match.
            val dataObj = dataMap[marketId + ":" + stockCode]?.let { JSONObject(it) }
            extraData = dataObj?.optString("classname").orEmpty()
        } catch (ignored: JSONException) {
            // 解析失败时返回原始字符串
        }
        return extraData
    }

    /**
     * Uses the same lookup as parseDayUpOffset but returns the nested object's "sortname" field.
     * An empty column 36863 yields "" before any parsing.
     */
    fun parseSortName(): String {
        var extraData = rowData[36863].orEmpty()
        if (TextUtils.isEmpty(extraData)) return ""
        try {
            val type: Type = object : TypeToken<Map<String, String>>() {}.type
            val dataMap = GsonUtils.fromJsonToType(extraData, type) as Map<String, String>
            val dataObj = dataMap[marketId + ":" + stockCode]?.let { JSONObject(it) }
            extraData = dataObj?.optString("sortname").orEmpty()
        } catch (ignored: JSONException) {
            // 解析失败时返回原始字符串
        }
        return extraData

    }
}
