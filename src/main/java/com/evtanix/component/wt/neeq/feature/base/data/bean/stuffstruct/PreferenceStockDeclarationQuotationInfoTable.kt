/*
 * Maps a StuffTableStruct onto a typed table: two counts tagged with StructExtData, one header,
 * and a list of rows whose getters are tagged with StructData ids. ListHead and ListData declare
 * the same ten ids in the same order, so a header value and a row value with the same id line up.
 * Nothing here is implemented. The companion create is the entry point and hands the struct to
 * PreferenceStockDeclarationInfoTable, which supplies every getter.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

abstract class PreferenceStockDeclarationQuotationInfoTable { // 优先股申报行情信息表

    /**
     * The counts use StructExtData rather than StructData, with ids 34055 and 34056. Each table
     * class here uses this same pair.
     */
    @get:StructExtData(34055)
    abstract val rowCount: Int

    @get:StructExtData(34056)
    abstract val totalCount: Int

    abstract val header: ListHead

    /**
     * rows has no annotation of its own; the ids are on ListData's getters.
     */
    abstract val rows: List<ListData>

    abstract class ListHead {

        @get:StructData(2109)
        abstract val field2109: String

        @get:StructData(3813)
        abstract val field3813: String

        @get:StructData(2946)
        abstract val field2946: String

        @get:StructData(2140)
        abstract val field2140: String

        @get:StructData(2127)
        abstract val field2127: String

        @get:StructData(2126)
        abstract val field2126: String

        @get:StructData(2105)
        abstract val field2105: String

        @get:StructData(3812)
        abstract val field3812: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String
    }

    abstract class ListData {

        @get:StructData(2109)
        abstract val field2109: String

        @get:StructData(3813)
        abstract val field3813: String

        @get:StructData(2946)
        abstract val field2946: String

        @get:StructData(2140)
        abstract val field2140: String

        @get:StructData(2127)
        abstract val field2127: String

        @get:StructData(2126)
        abstract val field2126: String

        @get:StructData(2105)
        abstract val field2105: String

        @get:StructData(3812)
        abstract val field3812: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String
    }

    companion object {
        /**
         * JvmStatic lets Java callers call create directly on the class instead of going through
         * Companion.
         */
        @JvmStatic
        fun create(stuffTableStruct: StuffTableStruct): PreferenceStockDeclarationQuotationInfoTable {
            return PreferenceStockDeclarationInfoTable(stuffTableStruct)
        }
    }
}
