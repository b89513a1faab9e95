/*
 * Describes a parsed struct table of purchase records as an abstract list of items whose getters
 * are bound to numeric field ids through StructData. create wraps a StuffTableStruct in
 * PurchaseRecordTable. Each item can turn itself into a QueryPurchaseResult, with any null field
 * becoming an empty string.
 */
package com.evtanix.component.wt.bseipo.oem.data

import com.evtanix.component.wt.bseipo.data.QueryPurchaseResult
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import kotlin.jvm.JvmStatic

abstract class PurchaseRecordTableInfo {

    abstract val items: List<PurchaseRecordItemInfo>

    abstract class PurchaseRecordItemInfo {

        // Guards against a getter returning null at runtime despite the non-null type, so the
        // result never holds null.
        fun String?.nullToEmpty(): String {
            return this ?: ""
        }

        @get:StructData(2102)
        abstract val stockCode: String

        @get:StructData(2103)
        abstract val stockName: String

        @get:StructData(2108)
        abstract val amount: String

        @get:StructData(2139)
        abstract val date: String

        @get:StructData(2129)
        abstract val orderNo: String

        // Named arguments set the mapping: date goes to winningDate, orderNo to price and amount
        // to tradeMarket. tradeDate and quantity are always empty.
        fun toQueryResult(): QueryPurchaseResult {
            return QueryPurchaseResult(
                stockCode = stockCode.nullToEmpty(),
                stockName = stockName.nullToEmpty(),
                winningDate = date.nullToEmpty(),
                price = orderNo.nullToEmpty(),
                tradeMarket = amount.nullToEmpty(),
                tradeDate = "",
                quantity = "",
            )
        }
    }

    companion object {

        @JvmStatic
        fun create(structData: StuffTableStruct): PurchaseRecordTableInfo {
            // The returned instance is a PurchaseRecordTable built from the given struct.
            return PurchaseRecordTable(structData)
        }
    }
}
