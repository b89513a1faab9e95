package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

/**
 * 当日委托信息列表
 */
abstract class OrderInfoTable {


    /**
     * Counts come from ext data ids, not from row columns.
     */
    @StructExtData(34055)
    abstract fun getRecordCount(): Int

    @StructExtData(34056)
    abstract fun getExtraCount(): Int

    abstract fun getListHead(): OrderInfoListHead

    abstract fun getListData(): List<OrderInfoListData>

    /**
     * getValueA is declared non-null, unlike every other column, so callers need no null check on
     * the code.
     */
    abstract class OrderInfoListHead {

        // 代码 ：
        @StructData(2109)
        abstract fun getValueA(): String


        // 名称 ：
        @StructData(2129)
        abstract fun getValueB(): String?


        // 委托方向：
        @StructData(2139)
        abstract fun getValueC(): String?

        // 成交状态：
        @StructData(2140)
        abstract fun getValueD(): String?

        // 交易状态：
        @StructData(2135)
        abstract fun getValueE(): String?

        // 委托数量：
        @StructData(2127)
        abstract fun getValueF(): String?

        // 委托价格：
        @StructData(2126)
        abstract fun getValueG(): String?


        // 成交数量：
        @StructData(2128)
        abstract fun getValueH(): String?

        // 撤消数量：
        @StructData(2105)
        abstract fun getValueI(): String?


        // 委托时间：
        @StructData(2106)
        abstract fun getValueJ(): String?

        // 委托编号：
        @StructData(2102)
        abstract fun getValueK(): String?


        // 委托状态
        @StructData(2103)
        abstract fun getValueL(): String?

    }


    /**
     * Same ids and nullability as OrderInfoListHead. Change both together so a title and its value
     * share a getter letter.
     */
    abstract class OrderInfoListData {


        // 代码 ：
        @StructData(2109)
        abstract fun getValueA(): String


        // 名称 ：
        @StructData(2129)
        abstract fun getValueB(): String?


        // 委托方向：
        @StructData(2139)
        abstract fun getValueC(): String?

        // 成交状态：
        @StructData(2140)
        abstract fun getValueD(): String?

        // 交易状态：
        @StructData(2135)
        abstract fun getValueE(): String?

        // 委托数量：
        @StructData(2127)
        abstract fun getValueF(): String?

        // 委托价格：
        @StructData(2126)
        abstract fun getValueG(): String?


        // 成交数量：
        @StructData(2128)
        abstract fun getValueH(): String?

        // 撤消数量：
        @StructData(2105)
        abstract fun getValueI(): String?


        // 委托时间：
        @StructData(2106)
        abstract fun getValueJ(): String?

        // 委托编号：
        @StructData(2102)
        abstract fun getValueK(): String?


        // 委托状态
        @StructData(2103)
        abstract fun getValueL(): String?

    }

    companion object {
        @JvmStatic
        fun create(struct: StuffTableStruct): OrderInfoTable {
            return OrderInfoTableImpl(struct)
        }
    }


}
