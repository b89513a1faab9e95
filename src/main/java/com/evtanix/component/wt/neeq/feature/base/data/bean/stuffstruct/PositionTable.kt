package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import com.evtanix.stuffstruct.parser.annotation.StructExtData

/**
 *  证券/基金/开放式基金持仓列表
 */
abstract class PositionTable {

    @StructExtData(34055)
    abstract fun getRecordCount(): Int

    @StructExtData(34056)
    abstract fun getExtraCount(): Int

    abstract fun getListHead(): PositionListHead

    abstract fun getListData(): List<PositionListData>

    /**
     * The head reads the market column as plain String text, while the row exposes the same id
     * 2106 as TradeMarketType.
     */
    abstract class PositionListHead {
        // 持仓数量
        @StructData(2122)
        abstract fun getValueA(): String?


        // 市场代码
        @StructData(2106)
        abstract fun getMarketType(): String?


        // 股票代码
        @StructData(2147)
        abstract fun getValueC(): String?

        // 持仓代码
        @StructData(2124)
        abstract fun getValueD(): String?

        // 可用数量
        @StructData(2125)
        abstract fun getValueE(): String?

        // 冻结数量
        @StructData(2121)
        abstract fun getValueF(): String?

        // 当日买入
        @StructData(2117)
        abstract fun getValueG(): String?


        // 累计盈亏
        @StructData(3616)
        abstract fun getValueH(): String?


        // 股票名称
        @StructData(2102)
        abstract fun getValueI(): String?


        // 开仓价格
        @StructData(2103)
        abstract fun getValueJ(): String?

    }


    /**
     * Row column ids match PositionListHead except for the market type, which is an enum here
     * rather than a string.
     */
    abstract class PositionListData {

         // 根据市场值匹配市场类型，未匹配时返回UNDEFINE
         fun parseMarketType(content:String?): TradeMarketType {
            if(content == null || content.isEmpty()){
                return TradeMarketType.UNDEFINE
            }else{
                // forEach is inline, so the return inside the lambda exits parseMarketType itself,
                // not just the current iteration.
                TradeMarketType.values().forEach {
                    if(it.value == content){
                        return it
                    }
                }
                return TradeMarketType.UNDEFINE
            }
         }

        // 持仓数量
        @StructData(2122)
        abstract fun getValueA(): String?


        // 市场代码
        @StructData(2106)
        abstract fun getMarketType(): TradeMarketType


        // 股票代码
        @StructData(2147)
        abstract fun getValueC(): String?

        // 持仓代码
        @StructData(2124)
        abstract fun getValueD(): String?

        // 可用数量
        @StructData(2125)
        abstract fun getValueE(): String?

        // 冻结数量
        @StructData(2121)
        abstract fun getValueF(): String?

        // 当日买入
        @StructData(2117)
        abstract fun getValueG(): String?

        // 累计盈亏
        @StructData(3616)
        abstract fun getValueH(): String?


        // 股票名称
        @StructData(2102)
        abstract fun getValueI(): String?


        // 开仓价格
        @StructData(2103)
        abstract fun getValueJ(): String?

    }

    companion object {

        @JvmStatic
        fun create(struct: StuffTableStruct): PositionTable {
            return PositionTableImpl(struct)
        }

    }

}
