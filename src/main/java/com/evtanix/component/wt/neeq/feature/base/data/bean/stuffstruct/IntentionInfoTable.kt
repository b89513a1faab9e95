package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

/**
 *  意向申报信息列表
 */
abstract class IntentionInfoTable {

    /**
     * Uses the same ext ids 34055 and 34056 as the other tables for the record and extra counts.
     */
    @StructExtData(34055)
    abstract fun getRecordCount(): Int

    @StructExtData(34056)
    abstract fun getExtraCount(): Int

    abstract fun getListHead(): ListHead

    abstract fun getListData(): List<ListData>

    /**
     * Ids are read per table. 2126 is the quantity column here but the price column in
     * OrderInfoTable.
     */
    abstract class ListHead{
        // 代码
        @StructData(2109)
        abstract fun getValueA():String?

        // 名称
        @StructData(3813)
        abstract fun getValueB():String?

        // 委托方向
        @StructData(2127)
        abstract fun getValueC():String?

        // 报单数量
        @StructData(2126)
        abstract fun getValueD():String?

        // 报单价格
        @StructData(3812)
        abstract fun getValueE():String?

        // 报单金额
        @StructData(2102)
        abstract fun getValueF():String?

        // 报单编号
        @StructData(2103)
        abstract fun getValueG():String?

    }

    /**
     * Column ids match ListHead one for one. Keep both in step when adding or removing a column,
     * or head titles and row values stop lining up.
     */
    abstract class ListData{
        // 代码
        @StructData(2109)
        abstract fun getValueA():String?

        // 名称
        @StructData(3813)
        abstract fun getValueB():String?

        // 委托方向
        @StructData(2127)
        abstract fun getValueC():String?

        // 报单数量
        @StructData(2126)
        abstract fun getValueD():String?

        // 报单价格
        @StructData(3812)
        abstract fun getValueE():String?

        // 报单金额
        @StructData(2102)
        abstract fun getValueF():String?

        // 报单编号
        @StructData(2103)
        abstract fun getValueG():String?

    }

    companion object{
       @JvmStatic
       fun create(struct: StuffTableStruct):IntentionInfoTable{
           return IntentionInfoTableImpl(struct)
       }
    }

}
