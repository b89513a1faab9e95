/*
 * Describes, through annotated abstract getters, how account data in a StuffTableStruct is
 * exposed: two counts tagged with StructExtData ids, one head object and a list of row objects
 * whose fields are tagged with StructData ids. The head and row classes carry the same three ids
 * (2108, 2933, 2106), so each head property pairs with the row property of the same id.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

/**
 *  账户配股信息列表
 */
abstract class AccountRightsTable {

    @get:StructExtData(34055)
    abstract val recordCount: Int

    @get:StructExtData(34056)
    abstract val extraCount: Int

    abstract val listHead: AccountRightsListHead

    abstract val listData: List<AccountRightsListData>

    abstract class AccountRightsListHead{

        // 代码
        @get:StructData(2108)
        abstract val marketName:String?

        // 名称
        @get:StructData(2933)
        abstract val capitalTypeName:String?

        // 剩余份数
        @get:StructData(2106)
        abstract val capitalCodeName:String?

    }

    abstract class AccountRightsListData{


        // 代码
        @get:StructData(2108)
        abstract val market:String?

        // 名称
        @get:StructData(2933)
        abstract val capitalType:String?

        // 剩余份数
        @get:StructData(2106)
        abstract val capitalCode:String?

    }

    companion object{

       /**
        * create is the only shown way to get an instance; it hands the struct to
        * AccountRightsTableImpl unchanged.
        */
       @JvmStatic
       fun create(struct: StuffTableStruct):AccountRightsTable{
           return AccountRightsTableImpl(struct)
       }

    }

}
