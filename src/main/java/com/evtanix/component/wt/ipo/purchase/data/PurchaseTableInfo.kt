/*
 * Describes a purchase table as an optional list of item records whose getters are tied to numeric
 * field ids by StructData annotations. fromStruct wraps a StuffTableStruct in
 * PurchaseTableInfoImpl, which supplies the actual values.
 */
package com.evtanix.component.wt.ipo.purchase.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class PurchaseTableInfo {
    /**
     * This can be null as well as empty, so callers must handle both cases.
     */
    abstract val items: List<PurchaseItemInfo>?

    companion object {
        @JvmStatic
        fun fromStruct(structData: StuffTableStruct): PurchaseTableInfo {
            return PurchaseTableInfoImpl(structData)
        }
    }

    /**
     * Every field is a nullable String, including dates, funds, quantities and risk level, so
     * callers must parse and null-check each one themselves.
     */
    abstract class PurchaseItemInfo {
        /**
         * 证券代码
         */
        @get:StructData(2102) abstract val field2102: String?

        /**
         * 证券名称
         */
        @get:StructData(2103) abstract val field2103: String?

        /**
         * 证券简称
         */
        @get:StructData(3704) abstract val field3704: String?

        /**
         * 交易市场
         */
        @get:StructData(2167) abstract val field2167: String?

        /**
         * 公布日期
         */
        @get:StructData(2221) abstract val field2221: String?

        /**
         * 申购日期
         */
        @get:StructData(2222) abstract val field2222: String?

        /**
         * 当前资金
         */
        @get:StructData(2108) abstract val field2108: String?

        /**
         * 可申购数量
         */
        @get:StructData(2127) abstract val field2127: String?

        /**
         * 备注信息
         */
        @get:StructData(2126) abstract val field2126: String?

        /**
         * 产品风险等级
         */
        @get:StructData(2900) abstract val field2900: String?
    }
}
