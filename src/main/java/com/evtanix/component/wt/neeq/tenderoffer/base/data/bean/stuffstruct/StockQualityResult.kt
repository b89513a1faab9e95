/*
 * Exposes notes, an item list and a list of Quality pairs read from a StuffCtrlStruct by
 * @StructData field id, and create always returns a StockQualityResultImpl. The three helpers turn
 * raw delimited text into these forms, and null input gives null or an empty list.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct

import android.text.TextUtils
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.Quality
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.StockQualityResultImpl

abstract class StockQualityResult {

    companion object {
        @JvmStatic
        fun create(struct: StuffCtrlStruct): StockQualityResult {
            return StockQualityResultImpl(struct)
        }
    }

    /**
     * 注意事项
     */
    @StructData(2620)
    abstract fun getItems(): List<String>

    /**
     * 企业资格
     */
    @StructData(2619)
    abstract fun getQualities(): List<Quality>

    /**
     * 注意事项
     */
    @StructData(2621)
    abstract fun getNote(): String?

    fun parseQualities(content: String?): List<Quality> {
        if (!content.isNullOrEmpty()) {
            val list = mutableListOf<Quality>()
            val resource = content.split("#")
            if (resource.size > 1) {
                val eachQuality = resource[1].split(Regex("\\|"))
                // Only the text after the first '#' is used, split on '|' into alternating pairs,
                // so "x#a|1|b|2" gives two Quality values, (a,1) and (b,2). An odd trailing piece
                // is dropped, and text without '#' gives an empty list.
                for (i in 0 until eachQuality.size - 1 step 2) {
                    list.add(Quality(eachQuality[i], eachQuality[i + 1]))
                }
            }
            return list
        }
        return emptyList()
    }

    fun replaceNewlineMarkers(content: String?): String? {
        // Each literal "$n$" marker becomes a newline, so "a$n$b" gives "a" and "b" on separate
        // lines.
        return if (content != null) return Regex("\\\$n\\\$").replace(content, "\n")
        else null
    }

    fun splitItems(content: String?): List<String> {
        if (content != null) {
            val itemList = mutableListOf<String>()
            // Pieces between "*;" separators are kept in order and empty pieces are skipped, so
            // "a*;*;b*;" gives [a, b].
            content.split(Regex("\\*;")).forEach { eachItem ->
                if(!TextUtils.isEmpty(eachItem)){
                    itemList.add(eachItem)
                }
            }
            return itemList.toList()
        }
        return emptyList()
    }
}
