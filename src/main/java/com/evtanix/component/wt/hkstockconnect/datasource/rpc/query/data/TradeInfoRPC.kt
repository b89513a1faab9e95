/*
 * Wraps one TradeReportInfo trade report as a TradeInfo. Each report field is read into a val
 * once, at construction, with the exchange id converted through ConverModelUtils and the action
 * code wrapped in ActionRPC. isTodayQuery goes straight to the TradeInfo constructor. Currency and
 * status are always empty strings, and the extra column map is always empty.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.ActionRPC
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.standard.StockStandard

/**
 * The source report is kept as a public property, so callers can still reach report fields this
 * class does not expose.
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
    override val stockCode: String = tradeReportInfo.symbol

    /**
     * 证券名称
     */
    override val stockName: String = tradeReportInfo.symbolName

    /**
     * 市场
     */
    override val market: TradeMarketType = ConverModelUtils.toTradeMarketType(tradeReportInfo.exchangeId)

    /**
     * 成交编号
     */
    val tradeNo: String = tradeReportInfo.tradeNo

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
    override val time: String = tradeReportInfo.tradeTime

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
    override val amount: Double = tradeReportInfo.tradeAmount
    /**
     * 交易拓展字段
     */
    val extras: Map<Int, String> = emptyMap()

    /**
     * 币种：成交回报不带币种
     */
    override val currency: String = ""

    /**
     * 委托状态：成交回报不带状态
     */
    override val status: String = ""

    /**
     * extras is always the empty map, so this returns no column titles.
     */
    override fun getColumnTitles(): Map<Int, String> = extras

    /**
     * 交易动作文本
     */
    val actionText: String
        get() = this.action.getText()
}
