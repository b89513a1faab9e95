/*
 * Describes a parsed table reply as a list of ZqItemInfo rows. Each getter carries a numeric
 * @StructData id, and create wraps a StuffTableStruct in ZqTableInfoImpl to obtain an instance.
 */
package com.evtanix.component.wt.ipo.pay

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class ZqTableInfo {

    abstract fun getItems(): List<ZqItemInfo>

    abstract class ZqItemInfo {

        @StructData(value = 2118)
        abstract fun getBusinessCode(): String?

        @StructData(value = 2108)
        abstract fun getQuantityText(): String?

        @StructData(value = 2108)
        abstract fun getQuantity(): String

        // Sort order is kept as a string. ZqListInfo.getSortOrder and sortOrderOf parse it and
        // fall back to 99.
        @StructData(value = 3712)
        abstract fun getSortOrder(): String


        @StructData(value = 2102)
        abstract fun getStockCode(): String

        @StructData(value = 3000)
        abstract fun getOrderPrice(): String?

        @StructData(value = 2103)
        abstract fun getStockName(): String

        @StructData(value = 2945)
        abstract fun getExchangeName(): String?

        @StructData(value = 2199)
        abstract fun getNum(): String

        @StructData(value = 2198)
        abstract fun getAvailable(): String

        //资金
        @StructData(value = 2110)
        abstract fun getMoney(): String

        @StructData(value = 2122)
        abstract fun getPrice(): String

        @StructData(value = 2129)
        abstract fun getPriceAlt(): String
    }

    /**
     * This is the only construction path shown; it passes the given struct to ZqTableInfoImpl.
     */
    companion object {
        @JvmStatic
        public fun create(structData: StuffTableStruct): ZqTableInfo {
            return ZqTableInfoImpl(structData)
        }
    }

}
