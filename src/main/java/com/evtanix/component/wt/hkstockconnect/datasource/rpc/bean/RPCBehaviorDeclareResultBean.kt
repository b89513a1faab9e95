/*
 * Turns a QueryCompanyConductTradeRsp into an AbsBehaviorDeclareResultBean by reading every field
 * once in the constructor and returning each from a plain getter. Enum-valued fields (exchange,
 * currency, business type, entrust type) are kept as their enum constant names, and the quantity
 * as its toString text, so every getter returns a String.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsBehaviorDeclareResultBean
import stock.hksc.StockHksc

/**
 * 查询申报结果响应
 */
class RPCBehaviorDeclareResultBean(rsp: StockHksc.QueryCompanyConductTradeRsp) :
    AbsBehaviorDeclareResultBean() {
    /**
     * rsp is only a constructor parameter, so the bean keeps these snapshot values and holds no
     * reference to the response.
     */
    private val insertDate = rsp.insertDate //成交日期
    private val insertTime = rsp.insertTime //成交时间
    private val tradeDate = rsp.tradeDate //交易日
    private val tradeTime = rsp.tradeTime //确认申报时间
    /**
     * name gives the enum constant's identifier, not a translated description, so that identifier
     * is the text shown.
     */
    private val exchangeName: String = rsp.exchangeId.name //交易市场
    private val symbol = rsp.symbol //证券代码
    private val currencyName: String = rsp.currency.name //币种
    private val seatNo = rsp.seatNo //席位编号
    private val quantity: String = rsp.quantity.toString() //成交数量
    private val conductNo = rsp.conductNo //公司行为代码
    private val businessTypeName: String = rsp.businessType.name //业务类型（行权、派息、供股等）
    private val orderNo = rsp.orderNo //委托序号
    private val tradeNo = rsp.tradeNo //成交序号
    private val entrustTypeName: String = rsp.entrustType.name //委托类型
    private val fundAccount: String = rsp.fundAccount //资金账户

    override fun getBusinessTypeName(): String = businessTypeName

    override fun getConductNo(): String = conductNo

    override fun getCurrencyName(): String = currencyName

    override fun getEntrustTypeName(): String = entrustTypeName

    override fun getExchangeName(): String = exchangeName

    override fun getFundAccount2(): String = fundAccount

    override fun getInsertDate(): String = insertDate

    override fun getInsertTime(): String = insertTime

    override fun getOrderNo(): String = orderNo

    override fun getQuantity(): String = quantity

    override fun getSeatNo(): String = seatNo

    override fun getSymbol(): String = symbol

    override fun getTradeDate(): String = tradeDate

    override fun getTradeNo(): String = tradeNo

    override fun getTradeTime(): String = tradeTime
}
