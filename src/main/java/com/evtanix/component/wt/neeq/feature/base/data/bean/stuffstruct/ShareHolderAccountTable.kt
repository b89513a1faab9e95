/*
 * Declares the shareholder account table over a StuffTableStruct: StructExtData ids 34055 and
 * 34056 for the counts, then a header and rows that both use the StructData ids 2107, 2108, 2946,
 * 2176, 3812 and 2106, in that order. Unlike the other table classes here, it declares neither
 * 2102 nor 2103. The companion create builds a ShareHolderAccountTableBean from the struct, which
 * provides the implementations.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

abstract class ShareHolderAccountTable { // 股东账号

    @get:StructExtData(34055)
    abstract val rowCount: Int

    @get:StructExtData(34056)
    abstract val totalCount: Int

    abstract val header: ShareHolderAccountListHead

    abstract val rows: List<ShareHolderAccountListData>

    abstract class ShareHolderAccountListHead {

        @get:StructData(2107)
        abstract val field2107: String

        @get:StructData(2108)
        abstract val field2108: String

        @get:StructData(2946)
        abstract val field2946: String

        @get:StructData(2176)
        abstract val field2176: String

        @get:StructData(3812)
        abstract val field3812: String

        @get:StructData(2106)
        abstract val field2106: String
    }

    /**
     * Rows declare the header's six ids one for one. Every table here keeps its header ids and row
     * ids parallel like this.
     */
    abstract class ShareHolderAccountListData {

        @get:StructData(2107)
        abstract val field2107: String

        @get:StructData(2108)
        abstract val field2108: String

        @get:StructData(2946)
        abstract val field2946: String

        @get:StructData(2176)
        abstract val field2176: String

        @get:StructData(3812)
        abstract val field3812: String

        @get:StructData(2106)
        abstract val field2106: String
    }


    companion object {
        @JvmStatic
        fun create(stuffTableStruct: StuffTableStruct): ShareHolderAccountTable {
            return ShareHolderAccountTableBean(stuffTableStruct)
        }

    }

}
