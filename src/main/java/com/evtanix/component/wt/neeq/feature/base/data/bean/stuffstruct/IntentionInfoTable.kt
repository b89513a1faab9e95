/*
 * Exposes a StuffTableStruct as two counts, one head object and a list of rows, and create returns
 * an IntentionInfoTableImpl around the struct. ListHead and ListData declare the same seven
 * properties under identical StructData ids, so a head entry pairs with the row entries of the
 * same id. The counts use StructExtData ids 34055 and 34056, like the other tables in this package
 * that have counts.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

/**
 *  意向申报信息列表
 */
abstract class IntentionInfoTable {

    @get:StructExtData(34055)
    abstract val recordCount: Int

    @get:StructExtData(34056)
    abstract val extraCount: Int

    abstract val listHead: ListHead

    abstract val listData: List<ListData>

    abstract class ListHead{
        // 代码
        @get:StructData(2109)
        abstract val action:String?

        // 名称
        @get:StructData(3813)
        abstract val contractId:String?

        // 委托方向
        @get:StructData(2127)
        abstract val price:String?

        // 报单数量
        @get:StructData(2126)
        abstract val quantity:String?

        // 报单价格
        @get:StructData(3812)
        abstract val seatId:String?

        // 报单金额
        @get:StructData(2102)
        abstract val code:String?

        // 报单编号
        @get:StructData(2103)
        abstract val name:String?

    }

    /**
     * Every getter here returns String?, so each field read from a row must be handled as possibly
     * null.
     */
    abstract class ListData{
        // 代码
        @get:StructData(2109)
        abstract val action:String?

        // 名称
        @get:StructData(3813)
        abstract val contractId:String?

        // 委托方向
        @get:StructData(2127)
        abstract val price:String?

        // 报单数量
        @get:StructData(2126)
        abstract val quantity:String?

        // 报单价格
        @get:StructData(3812)
        abstract val seatId:String?

        // 报单金额
        @get:StructData(2102)
        abstract val code:String?

        // 报单编号
        @get:StructData(2103)
        abstract val name:String?

    }

    companion object{
       @JvmStatic
       fun create(struct: StuffTableStruct):IntentionInfoTable{
           return IntentionInfoTableImpl(struct)
       }
    }

}
