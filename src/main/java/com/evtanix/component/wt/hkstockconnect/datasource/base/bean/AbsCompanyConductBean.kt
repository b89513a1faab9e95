package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket

/**
 * 公司行为查询接口返回bean
 */

abstract class AbsCompanyConductBean {

    abstract val stockCode: String //证券代码
    abstract val marketCode: String? //市场代码
    abstract val applyType: String
    abstract val market: HKMarket //市场
    abstract val entrustNo: String? //委托编号
    abstract val conductCode: String //公司行为代码
    abstract val entrustStatus: String? //委托状态
    abstract val entrustTime: String //委托时间
    abstract val entrustDate: String //委托日期
    abstract val declareCount: String //申报数量
    abstract val businessType4: String //业务类别
    abstract val declareType: String
    abstract val tradeTime: String //成交时间

    /**
     * Lazy so the abstract market is not read while this base class is still constructing, before
     * subclass overrides are set up. NONE skips locking, so concurrent first reads may compute
     * marketId more than once. The first value is cached, and later changes to market are not
     * reflected.
     */
    private val marketIdLazy = lazy(LazyThreadSafetyMode.NONE) {
        market.marketId
    }

    val marketId3: String
        get() = marketIdLazy.value

    companion object{
        /**
         * Placeholder with empty strings, null optionals and HKMarket.UNDEFINE; its marketId3
         * resolves from UNDEFINE.
         */
        val EMPTY = object : AbsCompanyConductBean() {
            override val stockCode: String
                get() = ""
            override val marketCode: String?
                get() = null
            override val applyType: String
                get() = ""
            override val market: HKMarket
                get() = HKMarket.UNDEFINE
            override val entrustNo: String?
                get() = null
            override val conductCode: String
                get() = ""
            override val entrustStatus: String?
                get() = null
            override val entrustTime: String
                get() = ""
            override val entrustDate: String
                get() = ""
            override val declareCount: String
                get() = ""
            override val businessType4: String
                get() = ""
            override val declareType: String
                get() = ""
            override val tradeTime: String
                get() = ""
        }
    }
}
