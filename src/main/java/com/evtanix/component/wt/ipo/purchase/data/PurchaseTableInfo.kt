package com.evtanix.component.wt.ipo.purchase.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData

abstract class PurchaseTableInfo {
    abstract fun getItems(): List<PurchaseItemInfo>?

    companion object {
        @JvmStatic
        fun fromStruct(structData: StuffTableStruct): PurchaseTableInfo {
            return PurchaseTableInfoImpl(structData)
        }
    }

    abstract class PurchaseItemInfo {
        /**
         * 证券代码
         */
        @StructData(2102) abstract fun getStockCode(): String

        /**
         * 证券名称
         */
        @StructData(2103) abstract fun getStockName(): String

        /**
         * 证券简称
         */
        @StructData(3704) abstract fun getStockAbbr(): String

        /**
         * 交易市场
         */
        @StructData(2167) abstract fun getMarketId(): String

        /**
         * 公布日期
         */
        @StructData(2221) abstract fun getPublishDate(): String

        /**
         * 申购日期
         */
        @StructData(2222) abstract fun getPurchaseDate(): String

        /**
         * 当前资金
         */
        @StructData(2108) abstract fun getCurrentBalance(): String

        /**
         * 可申购数量
         */
        @StructData(2127) abstract fun getPurchaseNum(): String

        /**
         * 备注信息
         */
        @StructData(2126) abstract fun getMemo(): String

        /**
         * 产品风险等级
         */
        @StructData(2900) abstract fun getRiskLevel(): String
    }
}
