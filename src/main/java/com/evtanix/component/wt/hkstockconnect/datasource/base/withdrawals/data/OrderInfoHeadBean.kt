/*
 * Defines a shared default order table header: a fixed list of eleven field ids matched by
 * position to eleven column titles, with the ids also kept as named constants. Cell-building code
 * looks up getFieldIds()[column] for the column whose title is getFieldNames()[column], so both
 * lists must keep the same length and order.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IHeadBean

abstract class OrderInfoHeadBean : IHeadBean {
    companion object {
        /**
         * A single anonymous subclass instance serves as the default; each getter call builds a
         * fresh list, so a caller that changes a returned list does not affect later calls.
         */
        private val defaultInstance: OrderInfoHeadBean = object : OrderInfoHeadBean() {
            override fun getFieldIds(): List<Int> =
                 mutableListOf(
                    stockCodeId, stockNameId,
                    orderTimeId, orderPriceId, avgPriceId,
                    orderQuantityId, filledQuantityId, orderTypeId,
                    statusId, marketId, marketCodeId
                )

            // Titles line up with the ids above by index; for example, index 3 "委托价(HK$)" pairs
            // with orderPriceId.
            override fun getFieldNames(): List<String> =
                 mutableListOf(
                    "证券代码",
                    "证券名称",
                    "委托时间",
                    "委托价(HK\$)",
                    "成交均价",
                    "委托数量",
                    "成交数量",
                    "委托类型",
                    "状态",
                    "交易市场",
                    "市场代码"
                )
        }

        val defaultHeadBean: OrderInfoHeadBean
            get() = defaultInstance

        const val stockCodeId: Int = 2102

        /**
         * 证券名称
         */
        const val stockNameId: Int = 2103

        /**
         * 委托时间
         */
        const val orderTimeId: Int = 2140

        /**
         * 委托价格
         */
        const val orderPriceId: Int = 2127

        /**
         * 成交均价
         */
        const val avgPriceId: Int = 2129

        /**
         * 委托数量
         */
        const val orderQuantityId: Int = 2126

        /**
         * 成交数量
         */
        const val filledQuantityId: Int = 2128

        /**
         * 委托类型
         */
        const val orderTypeId: Int = 2109

        /**
         * 状态
         */
        const val statusId: Int = 2105

        /**
         * 交易市场
         */
        const val marketId: Int = 2108

        /**
         * 交易所代码
         */
        const val marketCodeId: Int = 2167
    }
}
