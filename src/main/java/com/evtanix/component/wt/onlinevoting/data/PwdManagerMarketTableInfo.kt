/*
 * Describes a table read from a StuffTableStruct as a list of items, each giving a name, code and
 * value as Strings tagged with @StructData ids; the companion create wraps the struct in a
 * PwdManagerMarketTableData.
 */
package com.evtanix.component.wt.onlinevoting.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class PwdManagerMarketTableInfo {

    companion object {
        @JvmStatic
        fun create(struct: StuffTableStruct): PwdManagerMarketTableInfo {
            return PwdManagerMarketTableData(struct)
        }
    }

    abstract class PwdManagerInfoItem {
        /**
         * The ids 2167 and 2108 used here are also used by ShareholderInfo.
         */
        @StructData(2106)
        abstract fun getItemName(): String

        @StructData(2167)
        abstract fun getItemCode(): String

        @StructData(2108)
        abstract fun getItemValue(): String
    }

    abstract fun getItems(): List<PwdManagerInfoItem>
}
