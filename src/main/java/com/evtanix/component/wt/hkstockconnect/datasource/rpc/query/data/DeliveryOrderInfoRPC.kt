/*
 * Turns one QueryDeliveryOrderRsp reply into a DeliveryOrderInfo. Every reply field is read into a
 * val once, when the object is built; the exchange id becomes a TradeMarketType, and the action
 * and business type codes are wrapped in ActionRPC and TransactionBusinessRPCType. The overriding
 * getters at the end expose those stored vals under DeliveryOrderInfo's names. The table convertor
 * reads the RPC-specific vals directly. A few base fields have no reply source and return fixed
 * values.
 */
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
 * The reply is a plain constructor parameter, not a property, and it is used only in initializers,
 * so the object keeps no reference to it; only the vals hold its data.
 */
class DeliveryOrderInfoRPC(rsp: StockStandard.QueryDeliveryOrderRsp) : DeliveryOrderInfo() {
    //股东代码
    val stockHolder: String = rsp.stockHolder
    //委托编号
    val orderNo: String = rsp.orderNo
    //市场
    val marketType: TradeMarketType = ConverModelUtils.toTradeMarketType(rsp.exchangeId)
    //证券代码
    val symbol: String = rsp.symbol
    //证券名称
    val symbolName: String = rsp.symbolName
    //交易动作
    override val action: Action = ActionRPC(rsp.action)
    //业务名称
    val businessName: String = rsp.businessName
    //业务种类
    override val businessType: TransactionBusinessType = TransactionBusinessRPCType(rsp.businessType)

    //录入日期
    val insertDate: String = rsp.insertDate
    //录入时间
    val insertTime: String = rsp.insertTime

    //成交编号
    val tradeNo: String = rsp.tradeNo
    //发生日期
    val tradeDate: String = rsp.tradeDate
    //成交时间
    val tradeTime: String = rsp.tradeTime
    //成交均价
    override val price: Double = rsp.price
    //成交数量
    override val quantity: Double = rsp.quantity
    //成交金额
    val tradeAmount: Double = rsp.tradeAmount
    //报盘序号
    val reportIndex: String = rsp.reportIndex
    //佣金
    override val commission: Double = rsp.commission
    //印花税
    val stampTax: Double = rsp.stampTax
    //过户费
    val transferFees: Double = rsp.transferFees
    //结算费
    val settlementFees: Double = rsp.settlementFees
    //经手费
    val exchangeFees: Double = rsp.exchangeFees
    //其它费
    val fees: Double = rsp.fees
    //资金本次余额
    val currentAmount: Double = rsp.currentAmount
    //股份本次余额
    val stockBalance: Double = rsp.stockBalance
    //银行帐号
    val bankAccount: String = rsp.bankAccount
    //银行代码
    val bankCode: String = rsp.bankCode
    //汇率
    val rate: Double = rsp.rate
    //发生金额
    val occurrenceAmount: Double = rsp.occurrenceAmount

    // DeliveryOrderInfo's fields, read from the reply fields above.
    override val orderTime: String get() = insertTime
    override val orderDate: String get() = insertDate
    override val accountNo: String get() = stockHolder
    override val orderId: String get() = orderNo
    override val serialNo: String get() = tradeNo
    override val stockCode: String get() = symbol
    override val stockName: String get() = symbolName
    override val market: TradeMarketType get() = marketType
    /**
     * The text is whatever TradeMarketType's toString() prints, not a name carried in the reply.
     */
    override val exchangeName: String get() = marketType.toString()
    /**
     * settledAmount and netAmount both return occurrenceAmount, so the two always hold the same
     * value for this type.
     */
    override val settledAmount: Double get() = occurrenceAmount
    override val balance: Double get() = currentAmount
    /**
     * currency, tax and interest have no reply field behind them here; they always return an empty
     * string or 0.0.
     */
    override val currency: String get() = ""
    override val amount: Double get() = tradeAmount
    override val tax: Double get() = 0.0
    /**
     * levy is backed by transferFees, stampDuty by stampTax and tradingFee by exchangeFees.
     */
    override val levy: Double get() = transferFees
    override val stampDuty: Double get() = stampTax
    override val tradingFee: Double get() = exchangeFees
    override val interest: Double get() = 0.0
    override val fee: Double get() = fees
    override val netAmount: Double get() = occurrenceAmount
    /**
     * remark and description both return businessName, while remarks returns reportIndex.
     */
    override val remark: String get() = businessName
    override val description: String get() = businessName
    override val remarks: String get() = reportIndex
}
