/*
 * Describes a table read from a StuffTableStruct as a list of ShareholderInfo rows, each with ten
 * String fields tagged by @StructData id. The factory sits in ShareholderInfo's companion, so
 * callers reach it as ShareholderTableInfo.ShareholderInfo.create, and it returns the whole table
 * as a ShareholderTableData, not a single row.
 */
package com.evtanix.component.wt.onlinevoting.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class ShareholderTableInfo {

    abstract class ShareholderInfo {
        companion object {
            @JvmStatic
            fun create(structData: StuffTableStruct): ShareholderTableInfo {
                return ShareholderTableData(structData)
            }
        }

        @StructData(2304)
        abstract fun getShareholderCode(): String

        @StructData(2305)
        abstract fun getShareholderName(): String

        /**
         * VotingInfo.getVotingTime uses the same id, 3001.
         */
        @StructData(3001)
        abstract fun getAccountNo(): String

        @StructData(2104)
        abstract fun getMarketCode(): String

        @StructData(2321)
        abstract fun getHoldingAmount(): String

        @StructData(2101)
        abstract fun getStockName(): String

        /**
         * The ids 2167, 2108, 2103 and 2102 are also used by the market and service tables.
         */
        @StructData(2167)
        abstract fun getStockCodeValue(): String

        @StructData(2108)
        abstract fun getTradeMarketValue(): String

        @StructData(2103)
        abstract fun getOperateCodeValue(): String

        @StructData(2102)
        abstract fun getOperateNameValue(): String
    }

    abstract fun getShareholderInfos(): List<ShareholderInfo>
}
