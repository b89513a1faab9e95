/*
 * Declares an order table read from a StuffTableStruct, in which each abstract getter is tagged
 * with a numeric field id. The outer class carries the total count and current page under
 * StructExtData ids, while a head and a list of rows hold the per-order fields. create returns a
 * StuffOrderInfoTable built from the given struct, so callers depend only on this abstract shape.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

abstract class OrderInfoTable {

    @StructExtData(34055)
    abstract fun getTotalCount(): Int

    @StructExtData(34056)
    abstract fun getCurrentPage(): Int

    abstract fun getHead(): OrderInfoListHead

    abstract fun getDataList(): List<OrderInfoListData>

    /**
     * The head declares the same eleven getters with the same StructData ids as each row in
     * OrderInfoListData, so the two classes must change together when a field is added or its id
     * is moved.
     */
    abstract class OrderInfoListHead {

        @StructData(2109)
        abstract fun getOrderId(): String

        @StructData(2129)
        abstract fun getOrderTime(): String

        @StructData(2139)
        abstract fun getOrderStatus(): String

        @StructData(2140)
        abstract fun getOrderType(): String

        @StructData(2135)
        abstract fun getOrderPrice(): String

        @StructData(2127)
        abstract fun getOrderQuantity(): String

        @StructData(2126)
        abstract fun getStockName(): String

        @StructData(2128)
        abstract fun getStockCode(): String

        @StructData(2105)
        abstract fun getSeat(): String

        @StructData(2102)
        abstract fun getHolder(): String

        @StructData(2103)
        abstract fun getAppointmentNumber(): String
    }

    abstract class OrderInfoListData {

        @StructData(2109)
        abstract fun getOrderId(): String

        @StructData(2129)
        abstract fun getOrderTime(): String

        @StructData(2139)
        abstract fun getOrderStatus(): String

        @StructData(2140)
        abstract fun getOrderType(): String

        @StructData(2135)
        abstract fun getOrderPrice(): String

        @StructData(2127)
        abstract fun getOrderQuantity(): String

        @StructData(2126)
        abstract fun getStockName(): String

        @StructData(2128)
        abstract fun getStockCode(): String

        @StructData(2105)
        abstract fun getSeat(): String

        @StructData(2102)
        abstract fun getHolder(): String

        @StructData(2103)
        abstract fun getAppointmentNumber(): String
    }

    companion object {
        /**
         * JvmStatic lets Java code call OrderInfoTable.create directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun create(struct: StuffTableStruct): OrderInfoTable {
            return StuffOrderInfoTable(struct)
        }
    }
}
