package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * Wraps one row of the table; rowIndex picks the row that getData and toMap read.
 */
class OEMCompactInfo(stuffTableStruct: StuffTableStruct, override val rowIndex: Int, exchangeId: TradeMarketType = TradeMarketType.UNDEFINE) : OEMStuffTableStructParse, CompactInfo(exchangeId) {

    override val stuffTable: StuffTableStruct = stuffTableStruct

    override var marketType: TradeMarketType = exchangeId

    /** Contract row fields of the OEM compact table (filled by compatRowCreator). */
    var contractCostPrice: Double = 0.0
    var contractUnitTypeText: String = ""
    var contractMultiplyText: String = ""

    /** Columns of the OEM compact-deferral query (QueryDeferCompactCallback). */
    var deferReasonNo: String = ""          // 展期原因编号
    var market: String = ""                 // 证券交易市场
    var stockAmount: Double = 0.0           // 证券数量
    var deferIn: Double = 0.0               // 展期数进
    var deferOut: Double = 0.0              // 展期数出
    var entrustDate: String = ""            // 委托日期
    var borrowFrozenAmount: Double = 0.0    // 融入冻结数量
    var borrowRemainAmount: Double = 0.0    // 融入剩余数量
    var lendDealAmount: Double = 0.0        // 融出成交数量
    var lendRemainAmount: Double = 0.0      // 融出剩余数量
    var stockDeferFrozenAmount: Double = 0.0    // 股票展期冻结数量
    var stockDeferSuccessAmount: Double = 0.0   // 股票展期成功数量
    var fundDeferFrozenAmount: Double = 0.0     // 资金展期冻结金额
    var fundDeferSuccessAmount: Double = 0.0    // 资金展期成功金额
    var dealAmount: Double = 0.0            // 成交数量
    var dealPrice: Double = 0.0             // 成交价格
    var deferInterestFrozen: Double = 0.0   // 展期利息冻结
    var deferInterestSuccess: Double = 0.0  // 展期利息成功
    var directRepayAmount: Double = 0.0     // 直接还款金额
    var deferInterest: String = ""          // 展期利息

    fun setContractName(name: String) { stockName = name }

    fun setContractCode(code: String) { stockCode = code }

    fun setCostPrice(price: Double) { contractCostPrice = price }

    fun setHoldNum(num: Double) { holdingAmount = num }

    fun setContractUnitType(unitType: String) { contractUnitTypeText = unitType }

    fun setContractMultiply(multiply: String) { contractMultiplyText = multiply }

    fun setTradeMarketType(type: TradeMarketType?) {
        marketType = type ?: TradeMarketType.UNDEFINE
        exchangeId = marketType
    }
}
