/*
 * Gives typed access to a StuffCtrlStruct through abstract getters, each tagged with a StructData
 * id and typed as String, OrderAvailableAmount, Boolean or Int. The public helpers turn raw
 * strings into those types: amounts go through AvailableAmountCtrlInfo.parseAmount, and integers
 * go through parseInt with 0 as the fallback. Seats lose a fixed label, flags are compared against
 * "fyxg", and getRequestValue may substitute "C" depending on field35329. create wraps the struct
 * in StockInfoCtrl.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import android.text.TextUtils
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.StockInfoCtrl

abstract class StockInfoCtrlInfo {
    @get:StructData(2103)
    abstract val field2103: String

    @get:StructData(36614)
    abstract val field36614: OrderAvailableAmount

    @get:StructData(36616)
    abstract val field36616: String

    @get:StructData(36617)
    abstract val field36617: String

    @get:StructData(36620)
    abstract val field36620: OrderAvailableAmount

    @get:StructData(36656)
    abstract val field36656: String

    @get:StructData(36657)
    abstract val field36657: String

    @get:StructData(45337)
    abstract val field45337: String

    @get:StructData(45338)
    abstract val field45338: String

    @get:StructData(35335)
    abstract val field35335: Boolean

    @get:StructData(35329)
    abstract val field35329: String

    @get:StructData(35539)
    abstract val field35539: Int

    @get:StructData(35538)
    abstract val field35538: Int


    @get:StructData(35537)
    abstract val field35537: String

    @get:StructData(35540)
    abstract val field35540: String

    @get:StructData(35541)
    abstract val field35541: String

    @get:StructData(2127)
    abstract val field2127: String

    @get:StructData(35337)
    abstract val field35337: String

    fun parseAvailableAmount(amount: String?): OrderAvailableAmount {
        return AvailableAmountCtrlInfo.parseAmount(amount)
    }

    /**
     * Newlines are removed first, then toIntOrNull decides. Null, empty, non-numeric or
     * out-of-range input gives 0. For example, "12\n" gives 12, " 12" gives 0 because spaces are
     * not trimmed, and "3000000000" gives 0.
     */
    fun parseInt(value: String?): Int {
        if (!value.isNullOrEmpty()) {
            val number = value.replace("\n", "").toIntOrNull()
            if (number != null) {
                return number
            }
        }
        return 0
    }


    // Without a value, call auction transfers fall back to "C"
    fun getRequestValue(content: String?): String? {
        var availableValue: String?
        if (content.isNullOrEmpty()) {
            // field35329 is checked only when content is null or empty; an empty string counts as
            // missing.
            if ("集合竞价转让" == field35329) {
                availableValue = "C"
            } else {
                availableValue = null
            }
        }else{
            // Only newlines are removed and other whitespace stays, so "A\nB" becomes "AB".
            availableValue = content.replace("\n", "")
        }

        return availableValue

    }

    fun parseAvailableAmountExtra(amount: String?): OrderAvailableAmount {
        return AvailableAmountCtrlInfo.parseAmount(amount)
    }

    /**
     * parseIntValue and parseIntValueExtra are both plain parseInt, with the same 0 fallback.
     */
    fun parseIntValue(value: String?): Int {
        return parseInt(value)
    }

    fun parseIntValueExtra(value: String?): Int {
        return parseInt(value)
    }

    // Strips the "本方席位 :" label; the value is returned unchanged when the label is absent
    fun parseSeat(content: String?): String? {
        var result = content
        // Newlines are stripped only when the label matches; otherwise content is returned as
        // passed, newlines included. For example, "本方席位 :A1\n" gives "A1", while "A1\n" stays
        // "A1\n". A label without the space before the colon does not match.
        if (!content.isNullOrEmpty()) {
            val text = content.replace("\n", "")
            if (text.startsWith("本方席位 :")) {
                result = text.removePrefix("本方席位 :")
            }
        }
        return result
    }

    // True when a value is present and it is not "fyxg"
    fun parseBoolean(content: String?): Boolean {
        // The comparison is exact and case-sensitive, so "FYXG" gives true, while null and "" give
        // false.
        return !TextUtils.isEmpty(content) && "fyxg" != content
    }

    companion object {
        @JvmStatic
        fun create(stuffCtrlStruct: StuffCtrlStruct): StockInfoCtrlInfo {
            return StockInfoCtrl(stuffCtrlStruct)
        }
    }

}
