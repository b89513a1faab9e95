/*
 * Describes a parsed struct table of inquiry records as an abstract list of items. Each item
 * getter is bound to a numeric field id through StructData. create wraps a StuffTableStruct in
 * InquiryRecordTableInfoImpl. Each item can turn itself into a QueryInquiryResult.
 */
package com.evtanix.component.wt.bseipo.oem.data

import com.evtanix.component.wt.bseipo.data.QueryInquiryResult
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import kotlin.jvm.JvmStatic

abstract class InquiryRecordTableInfo {

    abstract val items: List<InquiryRecordItemInfo>

    abstract class InquiryRecordItemInfo {

        // The properties are typed non-null, so this guard matters only if a getter hands back
        // null at runtime; such a field then becomes an empty string.
        fun String?.nullToEmpty(): String {
            return this ?: ""
        }

        @get:StructData(2102)
        abstract val stockCode: String

        @get:StructData(2103)
        abstract val stockName: String

        @get:StructData(2108)
        abstract val amount: String

        @get:StructData(2105)
        abstract val quantity: String

        @get:StructData(2139)
        abstract val date: String

        // Arguments are positional: date, amount, code, name and quantity fill the first five
        // slots, and the last five are always empty strings.
        fun toQueryResult(): QueryInquiryResult {
            return QueryInquiryResult(
                date.nullToEmpty(),
                amount.nullToEmpty(),
                stockCode.nullToEmpty(),
                stockName.nullToEmpty(),
                quantity.nullToEmpty(),
                "",
                "",
                "",
                "",
                ""
            )
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers use InquiryRecordTableInfo.create without going through
         * Companion.
         */
        @JvmStatic
        fun create(structData: StuffTableStruct): InquiryRecordTableInfo {
            return InquiryRecordTableInfoImpl(structData)
        }
    }
}
