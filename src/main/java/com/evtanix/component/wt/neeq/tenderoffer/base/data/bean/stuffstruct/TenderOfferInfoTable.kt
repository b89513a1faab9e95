/*
 * Describes a paged table read from a StuffTableStruct: an optional header, an optional list of
 * data rows, and page and row counts taken by @StructExtData id. create always returns a
 * TenderOfferInfoTableImpl. The header and the data rows declare the same nine text columns under
 * the same @StructData ids, so each id names one column in both.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

abstract class TenderOfferInfoTable {

    companion object {
        @JvmStatic
        fun create(struct: StuffTableStruct): TenderOfferInfoTable{
            return TenderOfferInfoTableImpl(struct)
        }
    }

    /**
     * Both the row list and the header may be null, so callers need a null check before use.
     */
    abstract fun getDataList(): List<TenderOfferInfoListData>?

    abstract fun getHead(): TenderOfferInfoListHead?

    @StructExtData(34056)
    abstract fun getTotalPages(): Int

    /**
     * The row count and the page count come from separate ids, 34055 and 34056, and neither is
     * computed from the size of getDataList here.
     */
    @StructExtData(34055)
    abstract fun getRowCount(): Int


    /**
     * Every getter is nullable, so a missing column value reaches callers as null rather than as
     * an empty string.
     */
    abstract class TenderOfferInfoListHead {
        @StructData(2193)
        abstract fun getSymbol(): String?

        @StructData(2194)
        abstract fun getSymbolName(): String?

        @StructData(2195)
        abstract fun getInsertDate(): String?

        @StructData(2946)
        abstract fun getInsertTime(): String?

        // 委托价格 要约价格
        @StructData(2102)
        abstract fun getPrice(): String?

        // 成交均价 成交均价
        @StructData(2197)
        abstract fun getAvgPrice(): String?

        // 委托数量 预受要约数量
        @StructData(2134)
        abstract fun getQuantity(): String?

        @StructData(2196)
        abstract fun getActionName(): String?

        @StructData(2135)
        abstract fun getStatusName(): String?
    }

    /**
     * Matches TenderOfferInfoListHead column for column, so changing an id in one class without
     * the other would split header and row values apart.
     */
    abstract class TenderOfferInfoListData {
        @StructData(2193)
        abstract fun getSymbol(): String?

        @StructData(2194)
        abstract fun getSymbolName(): String?

        @StructData(2195)
        abstract fun getInsertDate(): String?

        @StructData(2946)
        abstract fun getInsertTime(): String?

        // 委托价格 要约价格
        @StructData(2102)
        abstract fun getPrice(): String?

        // 成交均价 成交均价
        @StructData(2197)
        abstract fun getAvgPrice(): String?

        // 委托数量 预受要约数量
        @StructData(2134)
        abstract fun getQuantity(): String?

        @StructData(2196)
        abstract fun getActionName(): String?

        @StructData(2135)
        abstract fun getStatusName(): String?
    }
}
