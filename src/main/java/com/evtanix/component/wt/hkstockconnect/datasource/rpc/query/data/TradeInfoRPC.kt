package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.ActionRPC
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.standard.StockStandard

/**
 * Values are read from tradeReportInfo when the object is built, and isTodayQuery is passed on to
 * TradeInfo. tradeReportInfo itself stays public. extras is always empty, and actionText reads
 * action.text on each access.
 */
class TradeInfoRPC(val tradeReportInfo: StockStandard.TradeReportInfo, isTodayQuery: Boolean) :
    TradeInfo(isTodayQuery) {

    /**
     * 委托编号
     */
    override val orderNo: String = tradeReportInfo.orderNo

    /**
     * 证券代码
     */
    override val symbol: String = tradeReportInfo.symbol

    /**
     * 证券名称
     */
    override val symbolName: String = tradeReportInfo.symbolName

    /**
     * 市场
     */
    override val marketType: TradeMarketType = ConverModelUtils.toTradeMarketType(tradeReportInfo.exchangeId)

    /**
     * 成交编号
     */
    override val tradeNo: String = tradeReportInfo.tradeNo

    /**
     * 成交价格
     */
    override val price: Double = tradeReportInfo.price

    /**
     * 成交数量
     */
    override val quantity: Double = tradeReportInfo.quantity

    /**
     * 成交时间
     */
    override val tradeTime: String = tradeReportInfo.tradeTime

    /**
     * 交易动作
     */
    override val action: Action = ActionRPC(tradeReportInfo.action)

    /**
     * 成交日期
     */
    override val tradeDate: String = tradeReportInfo.tradeDate

    /**
     * 成交金额
     */
    override val tradeAmount: Double = tradeReportInfo.tradeAmount
    /**
     * 交易拓展字段
     */
    override val extras: Map<Int, String> = emptyMap()

    /**
     * 交易动作文本
     */
    override val actionText: String
        get() = this.action.getText()
}
