package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

/**
 *  账户配股信息列表
 */
abstract class AccountRightsTable {

    /**
     * Record and extra counts come from ext data ids, not from row columns.
     */
    @StructExtData(34055)
    abstract fun getRecordCount(): Int

    @StructExtData(34056)
    abstract fun getExtraCount(): Int

    abstract fun getListHead(): AccountRightsListHead

    abstract fun getListData(): List<AccountRightsListData>

    abstract class AccountRightsListHead{

        // 代码
        @StructData(2108)
        abstract fun getValueA():String?

        // 名称
        @StructData(2933)
        abstract fun getValueB():String?

        // 剩余份数
        @StructData(2106)
        abstract fun getValueC():String?

    }

    /**
     * Column ids match AccountRightsListHead exactly, so a head title and a row value pair up by
     * getter letter.
     */
    abstract class AccountRightsListData{


        // 代码
        @StructData(2108)
        abstract fun getValueA():String?

        // 名称
        @StructData(2933)
        abstract fun getValueB():String?

        // 剩余份数
        @StructData(2106)
        abstract fun getValueC():String?

    }

    companion object{

       @JvmStatic
       fun create(struct: StuffTableStruct):AccountRightsTable{
           return AccountRightsTableImpl(struct)
       }

    }

}
