package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.TransactionBusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.DeliveryOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.ActionRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.TransactionBusinessRPCType
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.standard.StockStandard

/**
 * All values are read from rsp once, when the object is built. marketType is mapped from
 * exchangeId through ConverModelUtils, and action and businessType are wrapped in RPC adapters.
 * businessName is not an override, so only code holding this concrete type can read it. The table
 * factory relies on that to fill its business name column.
 */
class DeliveryOrderInfoRPC(rsp: StockStandard.QueryDeliveryOrderRsp) : DeliveryOrderInfo() {
    //股东代码
    override val stockHolder: String = rsp.stockHolder
    //委托编号
    override val orderNo: String = rsp.orderNo
    //市场
    override val marketType: TradeMarketType = ConverModelUtils.toTradeMarketType(rsp.exchangeId)
    //证券代码
    override val symbol: String = rsp.symbol
    //证券名称
    override val symbolName: String = rsp.symbolName
    //交易动作
    override val action: Action = ActionRPC(rsp.action)
    //业务名称
    val businessName: String = rsp.businessName
    //业务种类
    override val businessType: TransactionBusinessType = TransactionBusinessRPCType(rsp.businessType)

    //录入日期
    override val insertDate: String = rsp.insertDate
    //录入时间
    override val insertTime: String = rsp.insertTime

    //成交编号
    override val tradeNo: String = rsp.tradeNo
    //发生日期
    override val tradeDate: String = rsp.tradeDate
    //成交时间
    override val tradeTime: String = rsp.tradeTime
    //成交均价
    override val price: Double = rsp.price
    //成交数量
    override val quantity: Double = rsp.quantity
    //成交金额
    override val tradeAmount: Double = rsp.tradeAmount
    //报盘序号
    override val reportIndex: String = rsp.reportIndex
    //佣金
    override val commission: Double = rsp.commission
    //印花税
    override val stampTax: Double = rsp.stampTax
    //过户费
    override val transferFees: Double = rsp.transferFees
    //结算费
    override val settlementFees: Double = rsp.settlementFees
    //经手费
    override val exchangeFees: Double = rsp.exchangeFees
    //其它费
    override val fees: Double = rsp.fees
    //资金本次余额
    override val currentAmount: Double = rsp.currentAmount
    //股份本次余额
    override val stockBalance: Double = rsp.stockBalance
    //银行帐号
    override val bankAccount: String = rsp.bankAccount
    //银行代码
    override val bankCode: String = rsp.bankCode
    //汇率
    override val rate: Double = rsp.rate
    //发生金额
    override val occurrenceAmount: Double = rsp.occurrenceAmount
}
