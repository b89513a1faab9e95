/*
 * Abstract view of a control struct exposing a maximum-buy value; parseMaxBuy extracts the usable
 * text, and create supplies the struct-backed implementation.
 */
package com.evtanix.component.wt.hkstockconnect.transaction.data

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.MaxBuyValueInfo

abstract class MaxBuyCtrlInfo {

    @StructData(36614)
    abstract fun getMaxBuyValue(): String

    fun parseMaxBuy(max: String?): String? {
        var result = max
        max?.let {
            val s = it.split("\n")
            // With a single line the input is kept whole; "a\n" yields an empty second line, which
            // becomes "0" below, while null stays null.
            if (s.size > 1) {
                result = s[1]
            }
        }
        if (result != null && result.isEmpty()) {
            result = "0"
        }
        return result
    }

    companion object {

        @JvmStatic
        fun create(struct: StuffCtrlStruct): MaxBuyCtrlInfo {
            return MaxBuyValueInfo(struct)
        }
    }
}
