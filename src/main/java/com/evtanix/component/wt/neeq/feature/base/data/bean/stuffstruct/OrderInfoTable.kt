/*
 * Describes an order table read from a StuffTableStruct: record and extra counts via StructExtData
 * ids 34055 and 34056, plus a head object and a list of row objects. Each of these has twelve
 * getters, valueA to valueL, bound to StructData ids. create returns OrderInfoTableImpl around the
 * struct. Head and row use the same id for each letter, so valueF in both reads id 2127.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

/**
 * 当日委托信息列表
 */
abstract class OrderInfoTable {


    @get:StructExtData(34055)
    abstract val recordCount: Int

    @get:StructExtData(34056)
    abstract val extraCount: Int

    abstract val listHead: OrderInfoListHead

    abstract val listData: List<OrderInfoListData>

    /**
     * valueA is the only non-nullable getter here, while valueB to valueL may be null.
     */
    abstract class OrderInfoListHead {

        // 代码 ：
        @get:StructData(2109)
        abstract val valueA: String


        // 名称 ：
        @get:StructData(2129)
        abstract val valueB: String?


        // 委托方向：
        @get:StructData(2139)
        abstract val valueC: String?

        // 成交状态：
        @get:StructData(2140)
        abstract val valueD: String?

        // 交易状态：
        @get:StructData(2135)
        abstract val valueE: String?

        // 委托数量：
        @get:StructData(2127)
        abstract val valueF: String?

        // 委托价格：
        @get:StructData(2126)
        abstract val valueG: String?


        // 成交数量：
        @get:StructData(2128)
        abstract val valueH: String?

        // 撤消数量：
        @get:StructData(2105)
        abstract val valueI: String?


        // 委托时间：
        @get:StructData(2106)
        abstract val valueJ: String?

        // 委托编号：
        @get:StructData(2102)
        abstract val valueK: String?


        // 委托状态
        @get:StructData(2103)
        abstract val valueL: String?

    }


    /**
     * Mirrors OrderInfoListHead letter for letter and id for id, including the non-nullable
     * valueA. Changing an id in one class without the other breaks that pairing.
     */
    abstract class OrderInfoListData {


        // 代码 ：
        @get:StructData(2109)
        abstract val valueA: String


        // 名称 ：
        @get:StructData(2129)
        abstract val valueB: String?


        // 委托方向：
        @get:StructData(2139)
        abstract val valueC: String?

        // 成交状态：
        @get:StructData(2140)
        abstract val valueD: String?

        // 交易状态：
        @get:StructData(2135)
        abstract val valueE: String?

        // 委托数量：
        @get:StructData(2127)
        abstract val valueF: String?

        // 委托价格：
        @get:StructData(2126)
        abstract val valueG: String?


        // 成交数量：
        @get:StructData(2128)
        abstract val valueH: String?

        // 撤消数量：
        @get:StructData(2105)
        abstract val valueI: String?


        // 委托时间：
        @get:StructData(2106)
        abstract val valueJ: String?

        // 委托编号：
        @get:StructData(2102)
        abstract val valueK: String?


        // 委托状态
        @get:StructData(2103)
        abstract val valueL: String?

    }

    companion object {
        @JvmStatic
        fun create(struct: StuffTableStruct): OrderInfoTable {
            return OrderInfoTableImpl(struct)
        }
    }


}
