/*
 * Carries one trade's code, name, market, price, amount and direction, and turns them into an
 * EventParam for reportOperateEvent and reportCancelEvent. The string fields go into the map
 * unchanged. isBuy is not written to the map and only selects the code in reportOperateEvent.
 */
package com.evtanix.component.wt.bondtransaction.common

import com.evtanix.component.eventcollect.bean.EventParam

/**
 * 转债交易事件采集参数
 * 用于标识交易操作相关的事件参数
 *
 */
data class EventParamTradeOperate(
    /**
     * 标的代码
     */
    val stockCode: String,
    
    /**
     * 标的名称
     */
    val stockName: String,
    
    /**
     * 市场代码
     */
    val marketID: String,
    
    /**
     * 委托价格
     */
    val price: String,
    
    /**
     * 委托数量
     */
    val amount: String,

    /**
     * 是否是买入
     */
    val isBuy:Boolean = true
) {
    /**
     * 生成包含交易参数的EventParam
     */
    fun toEventParam(): EventParam {
        // A fresh EventParam is built on each call, so repeated calls share no entries.
        val eventParam = EventParam()
        
        // 添加下单方式
        eventParam.put(BondTradingEventCollectConstant.orderMethod, BondTradingEventCollectConstant.normalOrderValue)
        
        // 添加市场代码
        eventParam.put(BondTradingEventCollectConstant.exchangeName, marketID)
        // The same marketID also fills market_code, target_variety and target_type.
        eventParam.put(BondTradingEventCollectConstant.marketCode, marketID)
        eventParam.put(BondTradingEventCollectConstant.targetVariety, marketID)
        eventParam.put(BondTradingEventCollectConstant.targetType, marketID)
        
        // 添加标的代码
        eventParam.put(BondTradingEventCollectConstant.targetCode, stockCode)
        
        // 添加标的名称
        eventParam.put(BondTradingEventCollectConstant.targetName, stockName)
        
        // 添加委托数量
        eventParam.put(BondTradingEventCollectConstant.entrustedNum, amount)
        
        // 添加委托价格
        eventParam.put(BondTradingEventCollectConstant.entrustedPrice, price)
        
        return eventParam
    }
}
