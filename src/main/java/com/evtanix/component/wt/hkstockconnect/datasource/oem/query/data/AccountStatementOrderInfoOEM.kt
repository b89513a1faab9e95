package com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.TransactionBusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.AccountStatementOrderInfo

class AccountStatementOrderInfoOEM(tempData: Map<Int, String>) : AccountStatementOrderInfo() {
    /**
     * Numeric fields are vars with private setters, so only this class can change them, and they
     * start at 0.0.
     */
    override var averagePrice: Double = 0.0
        private set
    override val extraInfo: String = ""
    override val extraData: String = ""
    override var dealAmount: Double = 0.0
        private set
    override var settlementAmount: Double = 0.0
        private set
    override var profit: Double = 0.0
        private set
    override var netAmount: Double = 0.0
        private set
    override var holdingCost: Double = 0.0
        private set
    override var feeTotal: Double = 0.0
        private set
    override var marketValue: Double = 0.0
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
    /**
     * Text fields are fixed at an empty string and enum-like fields at their empty or UNDEFINE
     * values. They do not change after construction.
     */
    override val orderNo: String = ""
    override val tradeId: String = ""
    override val exchangeCode: String = ""
    override val marketType: TradeMarketType = TradeMarketType.UNDEFINE
    override val orderTime: String = ""
    override val orderDate: String = ""
    override val action: Action = Action.getEmpty()
    override val businessType: TransactionBusinessType = TransactionBusinessType.getEmpty()
    override val stockCode: String = ""
    override val stockName: String = ""
    private val clearingNo: String = ""
    private val sequenceNo: String = ""
    override val channelName: String = ""
    override val remarks: String = ""

    /**
     * stockNameOverride returns clearingNo and serialNo returns sequenceNo. Those private fields
     * are reachable only through these two getters.
     */
    override val stockNameOverride: String get() = clearingNo
    override val serialNo: String get() = sequenceNo
}
