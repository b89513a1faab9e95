/*
 * Abstract view of the limit table used for IPO purchase queries. Its items are rows whose code
 * and name getters carry StructData ids. The companion's create builds a LimitTableInfoImpl from a
 * StuffTableStruct but returns only this abstract type.
 */
package com.evtanix.component.wt.ipo.purchase.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

/**
 * 新股申购查询限制表信息
 */
abstract class LimitTableInfo {

    companion object {

        @JvmStatic
        fun create(structData: StuffTableStruct): LimitTableInfo {
            return LimitTableInfoImpl(structData)
        }
    }

    /**
     * 限制item信息
     */
    abstract val items: List<LimitItemInfo>

    /**
     * 限制信息Item
     */
    abstract class LimitItemInfo {

        @get:StructData(2121)
        abstract val code: String

        @get:StructData(2171)
        abstract val name: String

    }

}
