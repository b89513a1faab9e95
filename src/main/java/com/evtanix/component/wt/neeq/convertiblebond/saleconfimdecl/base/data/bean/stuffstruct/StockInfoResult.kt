/*
 * Declares a stock info result whose display text is bound to a numbered struct field through
 * StructData. Callers get instances only through create, which wraps a StuffCtrlStruct in
 * StockInfoResultImpl.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.StockInfoResultImpl

abstract class StockInfoResult {
    companion object {
        /**
         * JvmStatic lets Java callers call create directly on StockInfoResult instead of through
         * Companion.
         */
        @JvmStatic
        fun create(
            struct: StuffCtrlStruct,
        ): StockInfoResult {
            return StockInfoResultImpl(struct)
        }
    }

    // Value read from struct field 2127
    @StructData(2127)
    abstract fun getDisplayText(): String
}
