/*
 * Abstract view of a table struct whose stock code is mapped through StructExtData rather than
 * StructData; create supplies the struct-backed implementation.
 */
package com.evtanix.component.wt.hkstockconnect.transaction.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructExtData
import unnamed.StockTableStructInfo

abstract class StockTableInfo {

    @StructExtData(2103)
    abstract fun getStockCode(): String

    companion object {

        @JvmStatic
        fun create(struct: StuffTableStruct): StockTableInfo {
            return StockTableStructInfo(struct)
        }
    }
}
