/*
 * Declares the listed-share table as abstract getters over a StuffTableStruct: StructExtData
 * counts, plus a header and rows that share the StructData ids 2108, 2102 and 2103 in the same
 * order. The companion create builds a QuotedShareInfoTableBean from the struct, and that object
 * implements all of the getters.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

abstract class QuotedShareInfoTable { // 挂牌股份信息表

    @get:StructExtData(34055)
    abstract val rowCount: Int

    @get:StructExtData(34056)
    abstract val totalCount: Int

    abstract val header: QuotedShareInfoListHead

    /**
     * rows is typed by the nested row class, so the ids are carried by that class's getters and
     * not by this property.
     */
    abstract val rows: List<QuotedSharedInfoListData>



    abstract class QuotedShareInfoListHead {

        @get:StructData(2108)
        abstract val field2108: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String
    }

    abstract class QuotedSharedInfoListData {
        @get:StructData(2108)
        abstract val field2108: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String
    }

    companion object {
        @JvmStatic
        fun create(stuffTableStruct: StuffTableStruct): QuotedShareInfoTable {
            return QuotedShareInfoTableBean(stuffTableStruct)
        }

    }
}
