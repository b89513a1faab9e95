/*
 * Describes a table read from a StuffTableStruct as a list of StockOperateInfo rows with five
 * String fields; the companion create wraps the struct in a StockOperateTableData.
 */
package com.evtanix.component.wt.onlinevoting.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class PwdManagerServiceTableInfo {

    companion object {
        @JvmStatic
        fun create(struct: StuffTableStruct): PwdManagerServiceTableInfo {
            return StockOperateTableData(struct)
        }
    }

    abstract class StockOperateInfo {
        @get:StructData(2947)
        abstract val operateId: String

        @get:StructData(3813)
        abstract val operateCode: String

        @get:StructData(2946)
        abstract val operateName: String

        /**
         * Amount and status come back as Strings, and nothing here parses them.
         */
        @get:StructData(2102)
        abstract val operateAmount: String

        @get:StructData(2103)
        abstract val operateStatus: String
    }

    abstract fun getOperateInfos(): List<StockOperateInfo>
}
