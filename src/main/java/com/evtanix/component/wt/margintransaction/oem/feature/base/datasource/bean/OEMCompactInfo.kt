/*
 * Holds one row of the OEM compact table. The row's StuffTableStruct and rowIndex serve the
 * OEMStuffTableStructParse defaults getData and toMap, and reply callbacks fill the other fields
 * through the setters below. Named setters write either to fields declared here or to fields
 * inherited from CompactInfo. Numbered setters store values in two maps keyed by column id. The
 * market type lives both in marketType and in the inherited exchangeId.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMCompactInfo(stuffTableStruct: StuffTableStruct, override val rowIndex: Int, exchangeId: TradeMarketType = TradeMarketType.UNDEFINE) : OEMStuffTableStructParse, CompactInfo(exchangeId) {

    override val stuffTable: StuffTableStruct = stuffTableStruct

    /**
     * This starts equal to the exchangeId given to CompactInfo. setTradeMarketType changes both
     * together, but writing marketType directly leaves exchangeId as it was.
     */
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

    /**
     * Writes the inherited stockName. setContractCode and setHoldNum likewise write the inherited
     * stockCode and holdingAmount.
     */
    fun setContractName(name: String) { stockName = name }

    fun setContractCode(code: String) { stockCode = code }

    fun setCostPrice(price: Double) { contractCostPrice = price }

    fun setHoldNum(num: Double) { holdingAmount = num }

    fun setContractUnitType(unitType: String) { contractUnitTypeText = unitType }

    fun setContractMultiply(multiply: String) { contractMultiplyText = multiply }

    /**
     * A null type falls back to UNDEFINE, and exchangeId is copied from the resolved marketType so
     * that both read the same value.
     */
    fun setTradeMarketType(type: TradeMarketType?) {
        marketType = type ?: TradeMarketType.UNDEFINE
        exchangeId = marketType
    }

    /** Column values of the OEM compact list (CompactExCallback), by column id; the reply names no field for them. */
    val columnValues: MutableMap<Int, Double> = HashMap()
    /**
     * Both maps are HashMaps keyed by column id. Their iteration order does not follow the order
     * of the setter calls, and setting a column again replaces its earlier value.
     */
    val textColumnValues: MutableMap<Int, String> = HashMap()

    /**
     * Each numbered setter writes only its own key, so a column that was never set is absent from
     * the map rather than 0.0.
     */
    fun setColumn1024(value: Double) { columnValues[1024] = value }

    fun setColumn1011(value: Double) { columnValues[1011] = value }

    fun setColumn1022(value: Double) { columnValues[1022] = value }

    fun setColumn1007(value: Double) { columnValues[1007] = value }

    fun setColumn1021(value: Double) { columnValues[1021] = value }

    fun setColumn1004(value: Double) { columnValues[1004] = value }

    fun setColumn1023(value: Double) { columnValues[1023] = value }

    fun setColumn2126(value: Double) { columnValues[2126] = value }

    fun setColumn2131(value: Double) { columnValues[2131] = value }

    fun setColumn1018(value: Double) { columnValues[1018] = value }

    fun setTextColumn2139(value: String) { textColumnValues[2139] = value }

    fun setTextColumn1017(value: String) { textColumnValues[1017] = value }

    fun setTextColumn2135(value: String) { textColumnValues[2135] = value }
}
