/*
 * Describes the Hong Kong Stock Connect holdings table as an abstract list of rows, where each row
 * exposes seven text columns and each column getter carries a @StructData number. Columns are
 * declared out of numeric order, so match the column name and its StructData number, not its
 * position. The companion factory is the entry point: it wraps a StuffTableStruct and returns it
 * behind this abstract type.
 */
package com.evtanix.component.wt.hkstockconnect.holding.data

import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import kotlin.jvm.JvmStatic

/**
 * 港股通持仓字段数据
 *
 */
abstract class HoldingAssetsTableInfo {

    /**
     * 持仓股票项信息
     */
    abstract val items: List<HoldingAssetsTableItemInfo>

    /**
     * 持仓股票项信息
     */
    abstract class HoldingAssetsTableItemInfo {
        /**
         * 币种
         */
        @get:StructData(36630)
        abstract val column2: String

        /**
         * 最新盈亏（日盈亏）
         */
        @get:StructData(36625)
        abstract val column1: String

        /**
         * 参考成本价
         */
        @get:StructData(36623)
        abstract val column4: String

        /**
         * 当前价
         */
        @get:StructData(36627)
        abstract val column3: String

        /**
         * 可用
         */
        @get:StructData(36629)
        abstract val column7: String

        /**
         * 盈亏比例(%)（日盈亏比例）
         */
        @get:StructData(36626)
        abstract val column6: String

        /**
         * 市值（港币）
         */
        @get:StructData(36628)
        abstract val column5: String

    }

    companion object {
        /**
         * 工厂方法，根据表格数据生成持仓表格信息
         */
        @JvmStatic
        fun create(struct: StuffTableStruct): HoldingAssetsTableInfo {
            // Callers see only the abstract HoldingAssetsTableInfo; the concrete
            // HoldingAssetsTable takes the struct as its sole input.
            return HoldingAssetsTable(struct)
        }
    }
}
