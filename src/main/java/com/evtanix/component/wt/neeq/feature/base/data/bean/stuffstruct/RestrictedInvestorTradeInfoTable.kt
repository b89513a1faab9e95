/*
 * Declares a table over a StuffTableStruct with StructExtData counts, a header and rows. The
 * header and rows both use the StructData ids 2908, 2106, 2102 and 2103, in that order. Only
 * getters are declared here. The companion create wraps the struct in a
 * RestrictedInvestorTradeInfoTableBean, and callers read the table through this abstract type.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

abstract class RestrictedInvestorTradeInfoTable { // 受限投资者、交易信息表

    @get:StructExtData(34055)
    abstract val rowCount: Int

    @get:StructExtData(34056)
    abstract val totalCount: Int

    /**
     * header is a single object while rows is a list, and neither property carries an annotation
     * of its own.
     */
    abstract val header: RestrictedInvestorTradeInfoListHead

    abstract val rows: List<RestrictedInvestorTradeInfoListData>



    abstract class RestrictedInvestorTradeInfoListHead {

        @get:StructData(2908)
        abstract val field2908: String

        @get:StructData(2106)
        abstract val field2106: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String
    }

    abstract class RestrictedInvestorTradeInfoListData {
        @get:StructData(2908)
        abstract val field2908: String

        @get:StructData(2106)
        abstract val field2106: String

        @get:StructData(2102)
        abstract val field2102: String

        @get:StructData(2103)
        abstract val field2103: String
    }


    companion object {
        /**
         * JvmStatic exposes create to Java as a static method on the class.
         */
        @JvmStatic
        fun create(stuffTableStruct: StuffTableStruct): RestrictedInvestorTradeInfoTable {
            return RestrictedInvestorTradeInfoTableBean(stuffTableStruct)
        }

    }
}
