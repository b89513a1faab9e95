/*
 * Exposes a holdings table from a StuffTableStruct: two counts via StructExtData ids, a head
 * object, and positionList as the row list, with getters bound to StructData ids. create returns
 * PositionTableImpl around the struct. Head and row share the same ten ids, but id 2106 is a
 * String? in the head and a TradeMarketType in each row. parseMarketType maps raw text to that
 * enum.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

/**
 *  证券/基金/开放式基金持仓列表
 */
abstract class PositionTable {

    @get:StructExtData(34055)
    abstract val recordCount: Int

    @get:StructExtData(34056)
    abstract val extraCount: Int

    abstract val listHead: PositionListHead

    /**
     * Named positionList, not listData as in AccountRightsTable, IntentionInfoTable and
     * OrderInfoTable.
     */
    abstract val positionList: List<PositionListData>

    abstract class PositionListHead {
        // 持仓数量
        @get:StructData(2122)
        abstract val costPrice: String?


        // 市场代码
        @get:StructData(2106)
        abstract val marketType: String?


        // 股票代码
        @get:StructData(2147)
        abstract val profitAndLoss: String?

        // 持仓代码
        @get:StructData(2124)
        abstract val currentPrice: String?

        // 可用数量
        @get:StructData(2125)
        abstract val marketValue: String?

        // 冻结数量
        @get:StructData(2121)
        abstract val usableAmount: String?

        // 当日买入
        @get:StructData(2117)
        abstract val currentAmount: String?


        // 累计盈亏
        @get:StructData(3616)
        abstract val profitRatio: String?


        // 股票名称
        @get:StructData(2102)
        abstract val code: String?


        // 开仓价格
        @get:StructData(2103)
        abstract val name: String?

    }


    /**
     * marketType here is a non-null TradeMarketType, so callers compare it against UNDEFINE rather
     * than checking for null.
     */
    abstract class PositionListData {

         // 根据市场值匹配市场类型，未匹配时返回UNDEFINE
         fun parseMarketType(content:String?): TradeMarketType {
            // Null and "" both give UNDEFINE without scanning the enum.
            if(content == null || content.isEmpty()){
                return TradeMarketType.UNDEFINE
            }else{
                // Linear scan in declaration order that returns the first constant whose value
                // equals content exactly, with no trimming or case folding. For example, " " is
                // not empty, so it is scanned and ends at UNDEFINE unless some constant has that
                // exact value.
                TradeMarketType.values().forEach {
                    if(it.value == content){
                        return it
                    }
                }
                return TradeMarketType.UNDEFINE
            }
         }

        // 持仓数量
        @get:StructData(2122)
        abstract val costPrice: String?


        // 市场代码
        @get:StructData(2106)
        abstract val marketType: TradeMarketType


        // 股票代码
        @get:StructData(2147)
        abstract val profitAndLoss: String?

        // 持仓代码
        @get:StructData(2124)
        abstract val currentPrice: String?

        // 可用数量
        @get:StructData(2125)
        abstract val marketValue: String?

        // 冻结数量
        @get:StructData(2121)
        abstract val usableAmount: String?

        // 当日买入
        @get:StructData(2117)
        abstract val currentAmount: String?

        // 累计盈亏
        @get:StructData(3616)
        abstract val profitRatio: String?


        // 股票名称
        @get:StructData(2102)
        abstract val code: String?


        // 开仓价格
        @get:StructData(2103)
        abstract val name: String?

    }

    companion object {

        @JvmStatic
        fun create(struct: StuffTableStruct): PositionTable {
            return PositionTableImpl(struct)
        }

    }

}
