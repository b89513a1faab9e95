/*
 * Implements AccountStatementOrderInfo for an OEM statement row whose fields start at zero or
 * empty. The numeric fields have private setters. Several overrides are getters that forward to a
 * differently named local field, so they read that field's current value on every access instead
 * of a value fixed at construction.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.TransactionBusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.AccountStatementOrderInfo

class AccountStatementOrderInfoOEM(tempData: Map<Int, String>) : AccountStatementOrderInfo() {
    /**
     * averagePrice and dealAmount are what price and amount return, and both stay 0.0 unless they
     * are set from inside this class.
     */
    var averagePrice: Double = 0.0
        private set
    val extraInfo: String = ""
    val extraData: String = ""
    var dealAmount: Double = 0.0
        private set
    var settlementAmount: Double = 0.0
        private set
    var profit: Double = 0.0
        private set
    /**
     * netAmount, quantity, tax, stampDuty, fee and commission override base members but keep
     * private setters, so outside code can read them but not change them.
     */
    override var netAmount: Double = 0.0
        private set
    var holdingCost: Double = 0.0
        private set
    var feeTotal: Double = 0.0
        private set
    var marketValue: Double = 0.0
        private set
    override var quantity: Double = 0.0
        private set
    override var tax: Double = 0.0
        private set
    override var stampDuty: Double = 0.0
        private set
    override var fee: Double = 0.0
        private set
    override var commission: Double = 0.0
        private set
    val orderNo: String = ""
    val tradeId: String = ""
    val exchangeCode: String = ""
    val marketType: TradeMarketType = TradeMarketType.UNDEFINE
    override val orderTime: String = ""
    override val orderDate: String = ""
    override val action: Action = Action.getEmpty()
    override val businessType: TransactionBusinessType = TransactionBusinessType.getEmpty()
    override val stockCode: String = ""
    override val stockName: String = ""
    private val clearingNo: String = ""
    private val sequenceNo: String = ""
    val channelName: String = ""
    override val remarks: String = ""

    /**
     * stockNameOverride returns clearingNo and serialNo returns sequenceNo; both private fields
     * are initialised to "", so both getters give "".
     */
    val stockNameOverride: String get() = clearingNo
    override val serialNo: String get() = sequenceNo

    // The other AccountStatementOrderInfo fields; the OEM row fills none of them.
    override val status: String = ""
    /**
     * These forwarding getters work in pairs: settledAmount, orderId, market, exchangeName, price,
     * amount and description follow settlementAmount, orderNo, marketType, exchangeCode,
     * averagePrice, dealAmount and channelName.
     */
    override val settledAmount: Double get() = settlementAmount
    override val balance: Double = 0.0
    override val accountNo: String = ""
    override val orderId: String get() = orderNo
    override val market: TradeMarketType get() = marketType
    override val exchangeName: String get() = exchangeCode
    override val price: Double get() = averagePrice
    override val currency: String = ""
    override val amount: Double get() = dealAmount
    override val levy: Double = 0.0
    override val tradingFee: Double = 0.0
    override val interest: Double = 0.0
    override val remark: String = ""
    override val description: String get() = channelName
}
