/*
 * Maps a StuffTableStruct onto the transaction quotation table: StructExtData counts, a header and
 * a list of rows. ListHead and ListData declare the same ten StructData ids in the same order, so
 * entries with one id match between the header and each row. Only abstract getters are declared
 * here. create passes the struct to PreferenceStockTransactionInfoTable, whose instance supplies
 * them.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

abstract class PreferenceStockTransactionQuotationInfoTable { // 优先股交易行情信息表

    /**
     * These are the same count ids, 34055 and 34056, as the other table classes here.
     */
    @get:StructExtData(34055)
    abstract val rowCount: Int

    @get:StructExtData(34056)
    abstract val totalCount: Int

    abstract val header: ListHead

    abstract val rows: List<ListData>

    /**
     * Of these ten ids, 2105, 3812, 2102 and 2103 are also declared by the declaration quotation
     * table; the other six are different.
     */
    abstract class ListHead {

        @get:StructData(2002)
        abstract val field2002: String

        @get:StructData(2003)
        abstract val field2003: String

        @get:StructData(2129)
        abstract val field2129: String

        @get:StructData(2001)
        abstract val field2001: String

        @get:StructData(2128)
        abstract val field2128: String

        @get:StructData(2105)
        abstract val field2105: String

        @get:StructData(3812)
        abstract val field3812: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String

        @get:StructData(2142)
        abstract val field2142: String
    }

    abstract class ListData {

        @get:StructData(2002)
        abstract val field2002: String

        @get:StructData(2003)
        abstract val field2003: String

        @get:StructData(2129)
        abstract val field2129: String

        @get:StructData(2001)
        abstract val field2001: String

        @get:StructData(2128)
        abstract val field2128: String

        @get:StructData(2105)
        abstract val field2105: String

        @get:StructData(3812)
        abstract val field3812: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String

        @get:StructData(2142)
        abstract val field2142: String
    }

    companion object {
        @JvmStatic
        fun create(stuffTableStruct: StuffTableStruct): PreferenceStockTransactionQuotationInfoTable {
            // The declared return type means PreferenceStockTransactionInfoTable must be a
            // subclass of this abstract table.
            return PreferenceStockTransactionInfoTable(stuffTableStruct)
        }
    }

}
