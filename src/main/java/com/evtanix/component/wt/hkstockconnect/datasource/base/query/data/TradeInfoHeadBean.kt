/*
 * Declares numeric column ids for trade query tables and a default header whose names and ids line
 * up by position: the name at index i labels the column whose id is at index i. Both lists are
 * rebuilt on each call, and the default head holds no state.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.query.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IHeadBean

abstract class TradeInfoHeadBean : IHeadBean {
    companion object {

        /**
         * These are opaque ids that rows use as keys to look up their column text, so each must
         * stay unique and match the keys the row data uses.
         */
        const val STOCK_CODE_COLUMN	=2102	//证券代码
        const val STOCK_NAME_COLUMN	=2103	//证券名称
        const val TRADE_TIME_COLUMN	=2141	//成交时间
        const val PRICE_COLUMN	=2129	//成交价格
        const val QUANTITY_COLUMN	=2128	//成交数量
        const val BUSINESS_TYPE_COLUMN	=2109	//业务类型
        const val AMOUNT_COLUMN	=2131	//成交金额
        const val MARKET_COLUMN	=2108	//市场
        const val MARKET_CODE_COLUMN	=2167	//市场代码

        /**
         * 默认 head
         */
        val defaultHead: TradeInfoHeadBean = object : TradeInfoHeadBean() {
                override fun getFieldNames(): List<String>
                    {
                        val headNames = mutableListOf<String>()
                        headNames.add("证券代码")
                        headNames.add("证券名称")
                        headNames.add("成交时间")
                        headNames.add("成交价(HK$)")
                        headNames.add("成交量")
                        headNames.add("业务类型")
                        headNames.add("成交额")
                        headNames.add("交易市场")
                        headNames.add("市场代码")
                        return headNames
                    }

                // Must keep the same length and order as getFieldNames; adding a column means
                // inserting into both lists at the same index.
                override fun getFieldIds(): List<Int>
                    {
                        val ids = mutableListOf<Int>()
                        ids.add(STOCK_CODE_COLUMN)
                        ids.add(STOCK_NAME_COLUMN)
                        ids.add(TRADE_TIME_COLUMN)
                        ids.add(PRICE_COLUMN)
                        ids.add(QUANTITY_COLUMN)
                        ids.add(BUSINESS_TYPE_COLUMN)
                        ids.add(AMOUNT_COLUMN)
                        ids.add(MARKET_COLUMN)
                        ids.add(MARKET_CODE_COLUMN)
                        return ids
                    }
            }

    }
}
