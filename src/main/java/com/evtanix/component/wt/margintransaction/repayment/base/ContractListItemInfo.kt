/*
 * Holds one contract row for the margin repayment list. A row is filled either through the primary
 * constructor with repayment figures or through the secondary constructor with position figures,
 * which leaves every repayment field null. toCompactInfo turns either kind of row into a
 * CompactInfo.
 */
package com.evtanix.component.wt.margintransaction.repayment.base

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo

data class ContractListItemInfo(
    val name: String?,  // 合约证券名称
    val code: String?,  // 证券代码
    val compactNo: String?, // 合约编号
    val tradeDate: String?, // 合约开始日期
    val repaidEndDate: String?, // 到期还款/回购日期
    val currentCompactBalance: Double?, // 待还余额
    val currentCompactInterest: Double?,    // 应还利息
    val currentCompactAmount: Double?,  // 本次计划偿还
    val currentCompactFare: Double?,    // 待还费用
    val repaidBalance: Double?,    // 已还余额
    val repaidInterest: Double?,   // 已还利息
    val tradeAmount: Double?,       // 借入数量
    val tradeBalance: Double?,      // 借入金额
    val totalDebt: Double?,          // 直接合约负债

    val exchangeId : TradeMarketType,
    var isSelect: Boolean = false
) {

    companion object {
        const val TAG = "ContractListItemInfo_TAG"
    }

    /** Position fields of a contract row of the OEM compact table (see the constructor below). */
    var contractUnitType: String = ""
    var contractMutiply: String = ""
    var openDirection: String = ""
    /**
     * On rows built by the primary constructor, these position properties keep their defaults of
     * empty text and 0.0.
     */
    var contractHoldNum: Double = 0.0
    var contractValiableNum: Double = 0.0
    var costPrice: Double = 0.0
    var forceClose: Double = 0.0
    var lastestPrice: Double = 0.0
    var profitFloating: Double = 0.0
    var maintenanceMargin: Double = 0.0
    var fixedMargin: Double = 0.0
    var priceMarketValue: Double = 0.0

    /** Built from one row of the OEM compact table (compatRowCreator): name, code and market go to the main fields. */
    constructor(
        contractCode: String, contractName: String, contractUnitType: String, contractMutiply: String,
        openDirection: String, contractHoldNum: Double, contractValiableNum: Double, costPrice: Double,
        forceClose: Double, lastestPrice: Double, profitFloating: Double, maintenanceMargin: Double,
        fixedMargin: Double, priceMarketValue: Double, tradeMarketType: TradeMarketType
    ) : this(contractName, contractCode, null, null, null, null, null, null, null, null, null, null, null, null,
        tradeMarketType) {
        // The delegation passes contractName as name and contractCode as code, which is the
        // reverse of this constructor's parameter order. The position properties are declared
        // outside the primary constructor, so they can only be copied here, after it runs;
        // isSelect stays false.
        this.contractUnitType = contractUnitType
        this.contractMutiply = contractMutiply
        this.openDirection = openDirection
        this.contractHoldNum = contractHoldNum
        this.contractValiableNum = contractValiableNum
        this.costPrice = costPrice
        this.forceClose = forceClose
        this.lastestPrice = lastestPrice
        this.profitFloating = profitFloating
        this.maintenanceMargin = maintenanceMargin
        this.fixedMargin = fixedMargin
        this.priceMarketValue = priceMarketValue
    }

    /**
     * Builds a new CompactInfo from the row. Name goes to accountId and code goes to exchangeCode,
     * and null text becomes an empty string. Of the amounts, only currentCompactAmount is carried
     * over, with null becoming 0.0. For example, a row from the secondary constructor yields an
     * empty compactNo and tradeDate and a compactAmount of 0.0.
     */
    fun toCompactInfo(): CompactInfo {
        val compactAccountInfo = CompactInfo()
        compactAccountInfo.accountId = name ?: ""           // 合约证券名称
        compactAccountInfo.exchangeCode = code ?: ""        // 证券代码
        compactAccountInfo.compactNo = compactNo ?: ""                  // 合约编号
        compactAccountInfo.tradeDate = tradeDate ?: ""                  // 合约开始日期
        compactAccountInfo.marketType = exchangeId
        compactAccountInfo.compactAmount = currentCompactAmount ?: 0.0
        return compactAccountInfo
    }
}
