/*
 * Declares a result read from a StuffCtrlStruct, with a ratio and an optional text each bound to a
 * field id by @StructData. create always returns a StockAmountResult built from the given struct.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.StockAmountResult

abstract class StockInfoResult {

    companion object {
        @JvmStatic
        fun create(struct: StuffCtrlStruct): StockInfoResult{
            return StockAmountResult(struct)
        }
    }

    /**
     * 调价百分比
     */
    @StructData(36614)
    abstract fun getRatio(): Double

    @StructData(2103)
    abstract fun getText(): String?

    fun parseDoubleOrZero(content: String?): Double {
        // Null, empty or non-numeric text such as "1.5%" all give 0.0, while "12.5" gives 12.5.
        return if (content == null) {
            0.0
        } else {
            content.toDoubleOrNull() ?: 0.0
        }
    }
}
