/*
 * Declares the trade information table over a StuffTableStruct: StructExtData counts 34055 and
 * 34056, one header and a list of rows. TradeInfoListHead and TradeInfoListData repeat the same
 * eight StructData ids in the same order, so a header value and a row value with the same id
 * match. The companion create returns a StuffTradeInfoTable built from the struct, which
 * implements every getter.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

abstract class TradeInfoTable { // 交易信息表

    @get:StructExtData(34055)
    abstract val rowCount: Int

    @get:StructExtData(34056)
    abstract val totalCount: Int

    abstract val header: TradeInfoListHead

    abstract val rows: List<TradeInfoListData>

    /**
     * Most tables here share 2102 and 2103. Besides those, 2129, 2128 and 2142 also occur in the
     * transaction quotation table, and 2109 occurs in the declaration quotation table. 2131 and
     * 2141 appear only in this table.
     */
    abstract class TradeInfoListHead {

        @get:StructData(2109)
        abstract val field2109: String

        @get:StructData(2129)
        abstract val field2129: String

        @get:StructData(2128)
        abstract val field2128: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String

        @get:StructData(2131)
        abstract val field2131: String

        @get:StructData(2141)
        abstract val field2141: String

        @get:StructData(2142)
        abstract val field2142: String
    }

    abstract class TradeInfoListData {

        @get:StructData(2109)
        abstract val field2109: String

        @get:StructData(2129)
        abstract val field2129: String

        @get:StructData(2128)
        abstract val field2128: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String

        @get:StructData(2131)
        abstract val field2131: String

        @get:StructData(2141)
        abstract val field2141: String

        @get:StructData(2142)
        abstract val field2142: String
    }
    companion object {
        @JvmStatic
        fun create(stuffTableStruct: StuffTableStruct): TradeInfoTable {
            return StuffTradeInfoTable(stuffTableStruct)
        }

    }
}
